/*
 * Binds an ArtworkItem2 into a cell with the same screen-derived 3:4 height as the artwork grid.
 * Once the final cover image is set, it derives a Palette dark muted color and paints a bottom-up
 * gradient on the mask view. The title is shown after stripping brackets and weights. A debounced
 * click on the cover passes the artwork to callback. Failures inside the image callback are
 * logged, not rethrown.
 */
package com.fenleza.business.home.creation.detail.adapter

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.palette.graphics.Palette
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog

class TemplateItemBinder(val callback: (Artwork) -> Unit) :
    LayoutViewBinder<ArtworkItem2>() {
    override fun getLayoutResId2(): Int {
        return HomeResources.LayoutIds.itemTemplate
    }

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)

        val padding = 12.dpToPx() * 2
        val spacing = 8.dpToPx()

        val availableWidth = ScreenUtils.getSystemScreenWidth() - padding - spacing
        val itemWidth = availableWidth / 2f
        // Screen width minus 24dp padding and an 8dp gap, halved, then times 4/3. On a 360dp-wide
        // screen that gives 164dp wide and about 218.7dp tall, truncated to whole pixels.
        val itemHeight = itemWidth * 4 / 3

        (holder.itemView).setViewHeight(itemHeight.toInt())
    }

    override fun bindItem(holder: KotlinViewHolder, item: ArtworkItem2) {
        holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.templateCover)?.let {
            it.setImage(
                image = item.artwork.getFirstResourceImage(),
                type = ImageType.MIDDLE
            ) { info ->
                info.setControllerListener(object : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                    override fun onFinalImageSet(id: String?, anim: com.facebook.imagepipeline.image.ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, anim, animatable)
                        try {
                            // Non-static images give no bitmap, so the callback returns early and
                            // leaves whatever mask background the view already had, including one
                            // from an earlier bind of a recycled holder.
                            val bitmap = (anim as? com.facebook.imagepipeline.image.CloseableStaticBitmap)?.underlyingBitmap ?: return
                            val builder = Palette.from(bitmap)
                            // Palette generation runs synchronously inside this callback. #666666
                            // is returned when the palette finds no dark muted swatch.
                            val darkMutedColor = builder.generate()
                                .getDarkMutedColor(
                                    Color.parseColor("#666666")
                                )
                            // The !! throws when the mask view is missing, and that
                            // NullPointerException is caught and logged below.
                            holder.containerView?.findViewById<View>(HomeResources.ViewIds.templateMask)!!.apply {
                                background = GradientDrawable().apply {
                                    // BOTTOM_TOP puts the dark color at the bottom edge, fading to
                                    // transparent at the top. As in ArtworkItemBinder, only the
                                    // bottom corners get the 16dp radius.
                                    orientation = GradientDrawable.Orientation.BOTTOM_TOP
                                    colors = intArrayOf(darkMutedColor, Color.TRANSPARENT)
                                    cornerRadii = floatArrayOf(
                                        0f,
                                        0f,
                                        0f,
                                        0f,
                                        16.dpToPx().toFloat(),
                                        16.dpToPx().toFloat(),
                                        16.dpToPx().toFloat(),
                                        16.dpToPx().toFloat()
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            ALog.e("StyleTemplatesItemBinder", e.message.toString())
                        }
                    }
                })
            }
        }


        holder.containerView?.findViewById<BFTextView>(HomeResources.ViewIds.templateTitle)
            ?.let { tv ->
                tv.text =
                    EffectPromptUtils.stripBracketsAndWeights(item.artwork.baseInfo.title)
            }


        // The click goes on the cover view itself, looked up again by the same id as the image
        // above.
        holder.containerView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.templateCover)
            ?.let { v ->
                v.setDebouncedClickListener {
                    callback(item.artwork)
                }
            }
    }
}
