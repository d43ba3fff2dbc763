/*
 * Supplies a controller-builder hook that paints the holder's cover_mask with a vertical gradient
 * once the cover image finishes loading. The colour comes from the artwork's maskColor, else from
 * the loaded bitmap's dark muted colour, else a fixed hex. That colour is turned into a
 * transparent variant and an opaque variant of the same RGB. Any exception along the way is
 * reported instead of thrown.
 */
package com.fenleza.business.home.creation.tab.binder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.imageviewer.getDarkMutedColorHex
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.services.apm.api.ApmErrorReporter
import com.fenleza.business.home.R as HomeR
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Implements Function1 so an instance can be passed as setImage's configureController; each
 * instance holds the one item and the one holder it was built for.
 */
class ImageConfigurator(
    private val item: ArtworkItem,
    private val holder: KotlinViewHolder
) : Function1<PipelineDraweeControllerBuilder, Unit> {

    override fun invoke(setImage: PipelineDraweeControllerBuilder) {
        setImage.apply {
            setControllerListener(object : BaseControllerListener<ImageInfo>() {

                // Fires after the final image is set, so the bitmap is available for colour
                // extraction.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    try {
                        // If imageInfo is not a static bitmap, bitmap stays null and the colour falls
                        // through to the default.
                        val bitmap = (imageInfo as? CloseableStaticBitmap)?.underlyingBitmap
                        // Mask color of the artwork, else the bitmap's dark muted color, else a default
                        val colors = (item.artwork.extraInfo.maskColor?.removePrefix("#")?.takeIf { it.isNotEmpty() }
                            ?: bitmap
                                ?.copy(Bitmap.Config.ARGB_8888, true)
                                ?.getDarkMutedColorHex()
                                ?.removePrefix("#")
                            ?: "0F2A18"
                                )
                            .let {
                                // Alpha 00 and ff are put in front of the six hex digits, so
                                // 0F2A18 becomes #000F2A18 and #ff0F2A18. An eight-digit maskColor
                                // would give ten digits, parseColor would throw, and the exception
                                // would land in the catch.
                                Color.parseColor("#00$it") to Color.parseColor("#ff$it")
                            }
                        holder.containerView
                            ?.findViewById<FrameLayout>(HomeR.id.cover_mask)
                            ?.also { layout ->
                                layout.background = GradientDrawable().apply {
                                    // Runs from the transparent colour at the top to the opaque
                                    // one at the bottom; only the bottom two corners are rounded
                                    // to 16 dp.
                                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                                    setColors(
                                        intArrayOf(
                                            colors.first, colors.second
                                        )
                                    )

                                    cornerRadii = floatArrayOf(
                                        0f, 0f,
                                        0f, 0f,
                                        16.dpToPx().toFloat(), 16.dpToPx().toFloat(),
                                        16.dpToPx().toFloat(), 16.dpToPx().toFloat()
                                    )
                                }
                            }
                    } catch (e: Exception) {
                        // After a reported exception, cover_mask keeps whatever background it had
                        // before.
                        ApmErrorReporter.reportException(e)
                    }
                }
            })
        }
    }
}
