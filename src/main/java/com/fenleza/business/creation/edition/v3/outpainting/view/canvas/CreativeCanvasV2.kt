/*
 * Builds an image canvas that shows a placeholder until the user picks a picture through the album
 * service, then loads it into a drawee view. Once the final bitmap arrives, its letterboxed
 * rectangle is computed in a reference frame as wide as the screen and passed to the ratio frame
 * layout. That layout reports its drawable rectangle back through a callback, which is rescaled to
 * the layout's measured size and applied as margins and size to the background card. Changing the
 * expand ratio resizes the frame and re-positions the placeholder on a posted task. Register the
 * choose listener before setImage so it is notified.
 */
package com.fenleza.business.creation.edition.v3.outpainting.view.canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ImageOrigin
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.base.image.view.AIImageChosenDefaultView
import com.bytedance.flow.butterfly.creation.entity.ExpandRatioV2
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.util.findActivity
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import kotlin.math.max

class CreativeCanvasV2 constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var currentImage: Image? = null
    /**
     * Keyed by view id only; a lookup that finds no view is not stored, so a later call tries
     * findViewById again.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var expandRatio: ExpansionRatioV2 = ExpansionRatioV2.RATIO_3_4
    /**
     * Last rectangle reported by the ratio layout, kept so onSizeChanged can re-apply it after a
     * resize.
     */
    private var contentRect = RectF()
    /**
     * Last rectangle applied to the background card, in the frame's measured pixels; compared
     * against new values to skip repeated layout-param updates.
     */
    private var lastImageRect = RectF()

    private var imageChooseListener : ((image: Image) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(EditionResources.LayoutIds.creative_canvas_v2, this)

        findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)?.let { ratioLayout ->
            ratioLayout.setDrawableRectRefreshCallback { rect ->
                contentRect = rect
                updateImageRect(rect)
            }
        }
        findCachedViewById<View>(EditionResources.ViewIds.delete_icon)?.let { deleteIcon ->
            deleteIcon.setDebouncedClickListener {}
        }

        findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.let { placeholder ->
            placeholder.setDebouncedClickListener {
                launchAlbum()
            }
        }

        // Deferred through applyExpandRatio's post, because during init the frame has not been
        // laid out and its width and height are still zero.
        applyExpandRatio(expandRatio)
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails where the caller uses
     * the result, not here; the return inside getOrPut exits the whole function with null.
     */
    fun <T : View> findCachedViewById(@IdRes id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById<T?>(id) ?: return null
        } as T
    }

    private fun launchAlbum() {
        // Returns silently when the context is not a BaseActivity or no album service is
        // registered.
        val activity = context.findActivity() as? BaseActivity ?: return
        val albumService = ServiceLocator.getService(IAlbumService::class) ?: return
        // A picked local path becomes a new user-upload Image, and a chosen creation record
        // supplies its stored image; both routes hide the placeholder and go through setImage, so
        // the choose listener fires either way.
        albumService.showEditAlbum(
            activity.supportFragmentManager,
            confirmPhotoCallback = { imgPath ->
                currentImage = Image(
                    "",
                    imgPath,
                    null,
                    null,
                    imageOrigin = ImageOrigin.UserUpload
                )
                findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.gone()
                setImage(currentImage)
            },
            recordResultCallback = { record: CreationRecord, image: CreationImage ->
                currentImage = image.img
                findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.gone()
                setImage(currentImage)
            }
        )
    }

    /**
     * The result depends only on the bitmap's aspect ratio, so a downscaled decode gives the same
     * rectangles. Example: a 1080 px screen and a 0.75 ratio make a 1080x1440 frame; a 2000x1000
     * bitmap gives scale max(1.85, 0.69) = 1.85, so it is drawn 1080x540, centred at (0, 450,
     * 1080, 990).
     */
    private fun fitBitmapToFrame(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        val frameWidth = ScreenUtils.getSystemScreenWidth().toFloat()
        // The fallback 3 / 4f is Int divided by Float, so it is 0.75, not integer zero.
        val frameHeight = frameWidth / (findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)?.getAspectRatio() ?: 3 / 4f)

        val view = RectF(0f, 0f, frameWidth, frameHeight)

        // Taking the larger ratio shrinks the bitmap until both sides fit, leaving empty space on
        // one axis that is split evenly.
        val scale = max(
            bitmap.width / frameWidth,
            bitmap.height / frameHeight
        )
        val bitmapWidthF = bitmap.width / scale
        val bitmapHeightF = bitmap.height / scale
        val spaceW = frameWidth - bitmapWidthF
        val spaceH = frameHeight - bitmapHeightF
        val image = RectF(spaceW / 2, spaceH / 2, spaceW / 2 + bitmapWidthF, spaceH / 2 + bitmapHeightF)

        findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)?.setImageAndViewBounds(image, view)
    }


    /**
     * Converts the layout's rectangle from the screen-width reference frame used by
     * fitBitmapToFrame into the frame's measured pixels. Example: (0, 450, 1080, 990) in a
     * 1080x1440 frame measured at 540x720 becomes (0, 225, 540, 495).
     */
    private fun updateImageRect(rect: RectF) {
        try {
            val ratioFrameLayout = findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout) ?: return
            val frameWidth = ScreenUtils.getSystemScreenWidth().toFloat()
            val frameHeight = frameWidth / ratioFrameLayout.getAspectRatio()

            // Maps the rect from screen-width space into the frame's measured size
            val rect = RectF(
                rect.left / frameWidth * ratioFrameLayout.measuredWidth,
                rect.top / frameHeight * ratioFrameLayout.measuredHeight,
                rect.right / frameWidth * ratioFrameLayout.measuredWidth,
                rect.bottom / frameHeight * ratioFrameLayout.measuredHeight,
            )

            // RectF equality compares the four coordinates, so an unchanged rectangle causes no
            // new layout pass.
            if (lastImageRect != rect) {
                val cardView = findCachedViewById<CardView>(EditionResources.ViewIds.image_background) ?: return
                setViewRect(cardView, rect)
                lastImageRect = rect
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Positions the view by left and top margins only, so it relies on a parent that places
     * children from its top-left corner; coordinates are truncated to whole pixels.
     */
    private fun setViewRect(
        view: View,
        contentRect: RectF,
    ) {

        val layout =
            view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layout.setMargins(contentRect.left.toInt(), contentRect.top.toInt(), 0, 0)
        layout.width = (contentRect.right - contentRect.left).toInt()
        layout.height = (contentRect.bottom - contentRect.top).toInt()
        view.layoutParams = layout
    }

    private fun applyExpandRatio(ratio: ExpansionRatioV2) {
        findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)?.post {
            relayoutPlaceholder()
        }
    }

    /**
     * Null shows the placeholder and returns without notifying the listener or clearing the
     * drawee. A non-null image notifies the listener first, then starts the load.
     */
    fun setImage(image: Image?) {
        if (image == null) {
            findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.visible()
            return
        }
        imageChooseListener?.invoke(image)

        findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.gone()

        findCachedViewById<SimpleDraweeView>(EditionResources.ViewIds.image_view)?.let { v ->
            v.setImage(
                image,
                ImageType.LARGE,
                configureRequest = { it.apply {
                    // RGB_565 stores two bytes per pixel and drops alpha, halving decoded memory
                    // compared with ARGB_8888.
                    setImageDecodeOptions(
                        ImageDecodeOptions.newBuilder()
                            .setBitmapConfig(Bitmap.Config.RGB_565)
                            .build()
                    )
                    // Bounds the decode to a square as wide as the screen; fitting afterwards uses
                    // only the aspect ratio, so the smaller bitmap is enough.
                    setResizeOptions(
                        ResizeOptions(
                            ScreenUtils.getScreenWidth(context),
                            ScreenUtils.getScreenWidth(context)
                        )
                    )
                } },
                configureController = { it.apply {
                    setControllerListener(
                        object : BaseControllerListener<Any>() {
                            override fun onFinalImageSet(
                                id: String?,
                                imageInfo: Any?,
                                animatable: Animatable?
                            ) {
                                super.onFinalImageSet(id, imageInfo, animatable)
                                // Animated or other non-static results cast to null, so fitting is
                                // skipped for them.
                                fitBitmapToFrame((imageInfo as? CloseableStaticBitmap)?.underlyingBitmap)
                            }

                            fun b(
                                id: String?,
                                imageInfo: Any?,
                                animatable: Animatable?
                            ) {
                                fitBitmapToFrame((imageInfo as? CloseableStaticBitmap)?.underlyingBitmap)
                            }
                        }
                    )
                    Unit
                } }
            )
        }
    }

    /**
     * Ignores null or an unchanged ratio; the !! throws if the layout has no ratio frame.
     */
    fun setExpandRatio(ratio: ExpansionRatioV2?) {
        if (expandRatio == ratio || ratio == null) {
            return
        }
        findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)!!.setAspectRatio(ratio)
        expandRatio = ratio
        applyExpandRatio(ratio)
    }

    /**
     * Reads the first four values from the frame's getShrinkRadio in order, defaulting to four 1f
     * values when the frame is missing.
     */
    fun getExpandRadio() : ExpandRatioV2 {
        val shrinkRadio = findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)?.getShrinkRadio() ?: listOf(1f, 1f, 1f, 1f)
        return ExpandRatioV2(shrinkRadio[0], shrinkRadio[1], shrinkRadio[2], shrinkRadio[3])
    }

    /**
     * Insets the placeholder by 12% of the frame's shorter side along that axis. Example: a
     * 1080x810 frame gets top and bottom margins of 97 px.
     */
    private fun relayoutPlaceholder() {
        val lp = findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.layoutParams as? ViewGroup.MarginLayoutParams
        findCachedViewById<RatioFrameLayoutV2>(EditionResources.ViewIds.ratio_frame_layout)!!.let {
            if (it.width >= it.height) {
                lp?.setMargins(0, (it.height * 0.12).toInt(), 0, (it.height * 0.12).toInt())
            } else {
                lp?.setMargins((it.width * 0.12).toInt(), 0, (it.width * 0.12).toInt(), 0)
            }
        }
        // Reassigning the params and calling requestLayout applies the mutated margins.
        findCachedViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.image_placeholder)?.layoutParams = lp
        requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the frame's measured size has settled before the stored rectangle is rescaled.
        post {
            updateImageRect(contentRect)
        }
    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    fun setImageChooseListener(listener : (image: Image) -> Unit) {
        this.imageChooseListener = listener
    }
}
