/*
 * Shows an original image and a rendered image and loops a comparison animation between them
 * inside one FrameLayout. loadImages starts both loads, and each image's final-image callback
 * makes that image visible and then calls playAnimations. playAnimations does nothing until both
 * images are visible, so the animation begins only after both have arrived. It builds six
 * animators that play together in the shared animatorSet, and the set restarts itself from its own
 * end listener unless animCanceled is set. Detaching cancels the set and re-attaching starts it
 * again, while findView caches the view lookups that every step and the companion's update helpers
 * rely on.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.setViewWidth
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.getDominantColorHex
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.dpToPx
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableBitmap
import java.util.LinkedHashMap

class OutpaintComparedAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Views already looked up, keyed by their id
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * One set is shared by playAnimations and the attach and detach callbacks, so a restart after
     * detaching replays the children added earlier.
     */
    private val animatorSet = AnimatorSet()

    // Set when the set is cancelled, so onAnimationEnd does not start another pass.
    private var animCanceled = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_outpaint_compared_anim, this, true)

        // The whole layout stays transparent until playAnimations finds both images loaded and
        // sets alpha to 1.
        alpha = 0f

        // An image alpha of 0 doubles as the not-yet-loaded marker that playAnimations checks.
        findView<SimpleDraweeView>(R.id.original_image)?.alpha = 0f
        findView<SimpleDraweeView>(R.id.render_image)?.alpha = 0f
    }

    /**
     * Only hits are cached, so an id that is not found is looked up again on the next call. The
     * cast to T is unchecked here, so a wrong type only fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view as T?
    }

    /**
     * Passes a 28 dp radius, converted to pixels, with all four corner flags false.
     */
    fun applyCornerRadius() {
        findView<CornerFrameLayout>(R.id.corner_layout)?.updateCorners(
            28.dpToPx(),
            topStart = false, topEnd = false,
            bottomStart = false, bottomEnd = false
        )
    }

    /**
     * Either callback may fire first. Whichever fires second finds both alphas at 1 and gets past
     * the checks in playAnimations.
     */
    fun loadImages(originalUrl: Image, renderUrl: Image) {
        this.findView<SimpleDraweeView>(R.id.original_image)?.let { draweeView ->
            draweeView.setImage(originalUrl, ImageType.LARGE) {
                it.setControllerListener(object : BaseControllerListener<Any?>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: Any?,
                        anim: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, anim)
                        try {

                            // The dominant color is read from a new ARGB_8888 copy, not from the
                            // pipeline's own bitmap. The copy is null when imageInfo is not a
                            // CloseableBitmap, and that selects the fallback color.
                            val bitmap =
                                (imageInfo as? CloseableBitmap)?.underlyingBitmap?.copy(
                                    Bitmap.Config.ARGB_8888,
                                    true
                                )
                            val colorHex = bitmap?.let { bitmap.getDominantColorHex() } ?: "#0F2A18"

                            // If parseColor throws, the catch skips the next two steps. The
                            // original image then stays at alpha 0, and this callback does not
                            // start the animation.
                            background = ColorDrawable(Color.parseColor(colorHex))

                            this@OutpaintComparedAnimLayout.findView<SimpleDraweeView>(R.id.original_image)?.alpha =
                                1f
                            playAnimations()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }

        this.findView<SimpleDraweeView>(R.id.render_image)?.let { draweeView ->
            draweeView.setImage(renderUrl, ImageType.LARGE) {
                it.setControllerListener(object : BaseControllerListener<Any?>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: Any?,
                        anim: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, anim)

                        this@OutpaintComparedAnimLayout.findView<SimpleDraweeView>(R.id.render_image)?.alpha =
                            1f
                        playAnimations()
                    }
                })
            }
        }
    }

    /**
     * Returns early unless all four views exist and neither image is at alpha 0. Otherwise it
     * makes the layout visible, then builds and starts the set.
     */
    private fun playAnimations() {
        // 每次动画开始前，都需要再次检查是否所有View都就绪了
        if (findView<View>(R.id.mask_view) == null ||
            findView<SimpleDraweeView>(R.id.render_image) == null ||
            findView<FrameLayout>(R.id.image_container) == null ||
            findView<SimpleDraweeView>(R.id.original_image) == null
        ) {
            // 有View没生成，取消这次动画
            return
        }

        val originalImage = findView<SimpleDraweeView>(R.id.original_image)
        if (originalImage?.alpha == 0f) {
            return
        }

        val renderImage = findView<SimpleDraweeView>(R.id.render_image)
        if (renderImage?.alpha == 0f) {
            return
        }

        alpha = 1f

        val root = this@OutpaintComparedAnimLayout

        // Child delays count from the set's own start: a reset at 0 ms, a shrink to 0.6 over
        // 350–850 ms, container growth from 60% to 100% over 850–1350, a mask fade over 1000–1300,
        // a render fade from 0.4 to 1 over 1500–2250, and an original fade-out over 2070–2218. One
        // pass therefore lasts 2250 ms after the set's delay.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.6f).apply {
            duration = 500
            startDelay = 350
            addUpdateListener { updateScale(root, this) }
        }

        val hideOriginalAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 148
            startDelay = 2070
            addUpdateListener { updateOriginalAlpha(root, this) }
        }

        // The values are percentages of this layout's measured size, applied by updateSize.
        val sizeAnimator = ValueAnimator.ofInt(60, 100).apply {
            duration = 500
            startDelay = 850
            addUpdateListener { updateSize(root, this) }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(p0: android.animation.Animator) {
                    // When the growth starts, the render image drops to 0.4 under a fully opaque
                    // mask, and hideMaskAnimator fades that mask away from 1000 ms.
                    findView<SimpleDraweeView>(R.id.render_image)!!.alpha = 0.4f
                    findView<View>(R.id.mask_view)?.alpha = 1f
                }

                override fun onAnimationEnd(p0: android.animation.Animator) {
                }

                override fun onAnimationCancel(p0: android.animation.Animator) {
                }

                override fun onAnimationRepeat(p0: android.animation.Animator) {
                }
            })
        }

        // This animator drives no property. It acts only through its start callback, which puts
        // every view into the opening state at the beginning of each pass: the original shown
        // opaque at full scale, with the render image and the mask hidden.
        val hideRenderInitialAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
            duration = 350
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(p0: android.animation.Animator) {
                    findView<SimpleDraweeView>(R.id.render_image)!!.alpha = 0f
                    findView<View>(R.id.mask_view)?.alpha = 0f
                    findView<CornerFrameLayout>(R.id.scale_layout)?.scaleX = 1f
                    findView<CornerFrameLayout>(R.id.scale_layout)?.scaleY = 1f
                    findView<SimpleDraweeView>(R.id.original_image)?.alpha = 1f
                }

                override fun onAnimationEnd(p0: android.animation.Animator) {
                }

                override fun onAnimationCancel(p0: android.animation.Animator) {
                }

                override fun onAnimationRepeat(p0: android.animation.Animator) {
                }
            })
        }

        val showRenderAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
            duration = 750
            startDelay = 1500
            addUpdateListener { updateRenderAlpha(root, this) }
        }

        val hideMaskAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            startDelay = 1000
            addUpdateListener { updateOverlayAlpha(root, this) }
        }

        animatorSet.playTogether(
            hideRenderInitialAnimator,
            scaleAnimator,
            hideOriginalAnimator,
            sizeAnimator,
            showRenderAnimator,
            hideMaskAnimator,
        )
        animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(p0: android.animation.Animator) {
                // Clearing the flag here means a cancel from an earlier pass cannot block the
                // restart at the end of this one.
                animCanceled = false
                findView<View>(R.id.mask_view)?.alpha = 0f
                findView<SimpleDraweeView>(R.id.original_image)?.alpha = 0f
                // The container begins each pass at this layout's full measured size. updateSize
                // then sets it to 60% and grows it back to 100%.
                val endWidth = measuredWidth
                val endHeight = measuredHeight
                findView<FrameLayout>(R.id.image_container)?.setViewHeight(endHeight)
                findView<FrameLayout>(R.id.image_container)?.setViewWidth(endWidth)
                findView<SimpleDraweeView>(R.id.render_image)?.alpha = 1f
            }

            override fun onAnimationCancel(p0: android.animation.Animator) {
                animCanceled = true
            }

            override fun onAnimationEnd(p0: android.animation.Animator) {
                // Android reports an end after a cancel as well, so this flag is what stops a
                // cancelled set from restarting itself.
                if (animCanceled) {
                    return
                }
                // 再次检查View的有效性
                if (findView<View>(R.id.mask_view) == null ||
                    findView<SimpleDraweeView>(R.id.render_image) == null ||
                    findView<FrameLayout>(R.id.image_container) == null ||
                    findView<SimpleDraweeView>(R.id.original_image) == null
                ) {
                    // 有View没生成，取消这次动画
                    return
                }
                // Restarting the set from its own end callback loops the animation with no limit,
                // and each pass waits the 1082 ms start delay again.
                p0.start()
            }
        })

        animatorSet.startDelay = 1082

        animatorSet.start()
    }

    companion object {

        /**
         * Both axes get the same value, running from 1 down to 0.6.
         */
        private fun updateScale(root: OutpaintComparedAnimLayout, it: ValueAnimator) {
            root.findView<CornerFrameLayout>(R.id.scale_layout)?.scaleX = it.animatedValue as Float
            root.findView<CornerFrameLayout>(R.id.scale_layout)?.scaleY = it.animatedValue as Float
        }


        private fun updateOriginalAlpha(root: OutpaintComparedAnimLayout, it: ValueAnimator) {
            root.findView<SimpleDraweeView>(R.id.original_image)?.alpha = it.animatedValue as Float
        }

        /**
         * In Kotlin, `as` binds tighter than `*`, so the value is cast to Int first and then
         * integer math gives (size × percent) / 100. For example, a measured width of 1080 px
         * gives 648 px at 60 and 1080 px at 100.
         */
        private fun updateSize(root: OutpaintComparedAnimLayout, it: ValueAnimator) {
            val endWidth = root.measuredWidth
            val endHeight = root.measuredHeight
            root.findView<FrameLayout>(R.id.image_container)
                ?.setViewHeight(endHeight * it.animatedValue as Int / 100)
            root.findView<FrameLayout>(R.id.image_container)
                ?.setViewWidth(endWidth * it.animatedValue as Int / 100)
        }

        private fun updateRenderAlpha(root: OutpaintComparedAnimLayout, it: ValueAnimator) {
            root.findView<SimpleDraweeView>(R.id.render_image)?.alpha = it.animatedValue as Float
        }


        private fun updateOverlayAlpha(root: OutpaintComparedAnimLayout, it: ValueAnimator) {
            root.findView<View>(R.id.mask_view)?.alpha = it.animatedValue as Float
        }
    }

    /**
     * The set is resumed only when its cancel listener has run, which happens when detaching
     * cancels a running set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animCanceled) {
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before the superclass detaches stops the update listeners from touching views
        // after detach, and the cancel listener sets animCanceled for the next attach.
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }
}
