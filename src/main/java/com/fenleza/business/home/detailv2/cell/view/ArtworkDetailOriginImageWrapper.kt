/*
 * Shows a full-size Fresco image in place of the child that the targetViewId attribute names, and
 * switches between that child and the image either at once or with animation. The image view is
 * built in init and added before any inflated children, and addView spots the target child and
 * keeps a weak reference to it. setRevealed(true) grows a circular clip from the image's
 * bottom-left corner while cross-fading image and target; setFaded(true) cross-fades back. Each
 * switch first goes through cancelAnimator, which drops the running animator's callbacks before
 * cancelling it.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.home.HomeResources
import androidx.core.animation.addListener
import com.bytedance.flow.butterfly.extensions.getIntOrDefault
import com.bytedance.flow.butterfly.extensions.getResourceIdOrDefault
import com.bytedance.flow.butterfly.extensions.setClipOutline
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.ref.WeakReference
import kotlin.math.pow
import kotlin.math.sqrt

class ArtworkDetailOriginImageWrapper @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttrs) {

    private val imageView: SimpleDraweeView
    /**
     * -1 means no target is tracked, and the addView check then never matches.
     */
    private var targetViewId = -1
    /**
     * Weak, so the wrapper does not keep a removed child alive; every use goes through get() and
     * tolerates null.
     */
    private var targetViewRef: WeakReference<View>? = null
    /**
     * The animator last started by startAnimator; cancelAnimator clears it, so one reveal or fade
     * at a time is tracked.
     */
    private var currentAnimator: Animator? = null

    init {
        var tempTargetViewId = -1
        var scaleType = ImageView.ScaleType.CENTER_CROP
        val typedArray = context.obtainStyledAttributes(
                attributeSet,
                HomeResources.styleable.ArtworkDetailOriginImageWrapper,
                defStyleAttrs,
                0
        )
        tempTargetViewId = typedArray.getResourceIdOrDefault(
                HomeResources.styleable.ArtworkDetailOriginImageWrapper_targetViewId,
                tempTargetViewId
        )
        // Attribute values 1 to 8 map in order onto the ImageView scale types. The default 6 gives
        // CENTER_CROP, and any other value, such as 0 or 9, falls to MATRIX.
        scaleType = when (typedArray.getIntOrDefault(
                HomeResources.styleable.ArtworkDetailOriginImageWrapper_imageScaleType,
                6
        )) {
            1 -> ImageView.ScaleType.FIT_XY
            2 -> ImageView.ScaleType.FIT_START
            3 -> ImageView.ScaleType.FIT_CENTER
            4 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER
            6 -> ImageView.ScaleType.CENTER_CROP
            7 -> ImageView.ScaleType.CENTER_INSIDE
            8 -> ImageView.ScaleType.MATRIX
            else -> ImageView.ScaleType.MATRIX
        }
        typedArray.recycle()

        targetViewId = tempTargetViewId
        imageView = SimpleDraweeView(context).apply {
            // INVISIBLE rather than GONE keeps it laid out, so it already has the size that the
            // reveal's circle radius is computed from.
            this@apply.visibility = View.INVISIBLE
            this@apply.scaleType = scaleType
            // Fresco's hierarchy scales the image itself, so the chosen type is mirrored there.
            // For example, attribute 3 becomes FIT_CENTER in both, while MATRIX is mapped to
            // FIT_BOTTOM_START.
            hierarchy.actualImageScaleType = when (scaleType) {
                ImageView.ScaleType.FIT_XY -> ScalingUtils.ScaleType.FIT_XY
                ImageView.ScaleType.FIT_START -> ScalingUtils.ScaleType.FIT_START
                ImageView.ScaleType.FIT_CENTER -> ScalingUtils.ScaleType.FIT_CENTER
                ImageView.ScaleType.FIT_END -> ScalingUtils.ScaleType.FIT_END
                ImageView.ScaleType.CENTER -> ScalingUtils.ScaleType.CENTER
                ImageView.ScaleType.CENTER_CROP -> ScalingUtils.ScaleType.CENTER_CROP
                ImageView.ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
                ImageView.ScaleType.MATRIX -> ScalingUtils.ScaleType.FIT_BOTTOM_START
            }
        }
        // Added at index -1 before any inflated children and without a layout request, so later
        // children are drawn above it. It also bypasses the addView override below, so it is never
        // taken as the target.
        addViewInLayout(imageView, -1, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * The other public addView overloads end up here, so inflated and code-added children are both
     * checked. If several children carry the target id, the last one added wins.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (child != null && targetViewId
                        .takeIf { it != -1 }
                        ?.let<Int, Boolean> { child.id == it } == true
        ) {
            targetViewRef = WeakReference(child)
        }
    }

    /**
     * Only sets the image content; visibility and alpha stay under the reveal and fade methods.
     */
    fun loadImage(image: Image?, imageType: ImageType = ImageType.ORIGIN) {
        imageView.setImage(image, imageType)
    }

    /**
     * true fades the image out while the target fades in. false skips the animation, hiding the
     * image with GONE and showing the target at once.
     */
    fun setFaded(faded: Boolean) {
        cancelAnimator()
        if (faded) {
            // Starting from the present alpha lets a fade take over from a half-finished reveal
            // without a jump.
            val startAlpha = imageView.alpha
            startAnimator(FadeOutAction(startAlpha, this))
        } else {
            imageView.visibility = View.GONE
            targetViewRef?.get()?.visibility = View.VISIBLE
        }
    }

    /**
     * true runs the clip-and-cross-fade reveal; false shows the image and hides the target
     * immediately.
     */
    fun setRevealed(revealed: Boolean) {
        cancelAnimator()
        if (revealed) {
            // The reveal's children carry their own durations, which split REVEAL_DURATION.
            startAnimator(RevealAnimatorFactory())
        } else {
            imageView.visibility = View.VISIBLE
            targetViewRef?.get()?.visibility = View.GONE
        }
    }

    private fun cancelAnimator() {
        currentAnimator?.run {
            // Listeners go before cancel() because cancelling still dispatches cancel and end
            // callbacks, which would otherwise snap the views to their final state.
            removeAllListeners()
            // Child animations carry their own listeners, so those are cleared too. The reveal's
            // own end callback, which lifts the circular clip, then no longer runs, so it is
            // lifted here.
            if (this is AnimatorSet) {
                childAnimations.forEach {
                    it.removeAllListeners()
                }
                imageView.outlineProvider = null
            }
            // With its listeners gone, the views keep whatever alpha and visibility the last frame
            // left them at.
            cancel()
            currentAnimator = null
        }
    }

    /**
     * The factory is invoked only here, so each animator is built from the view's state at start
     * time, such as the fade's starting alpha and the image's current size.
     */
    private fun startAnimator(animatorFactory: () -> Animator) {
        val animator = animatorFactory.invoke()
        animator.start()
        currentAnimator = animator
    }

    private fun getCollapsedRect(): Rect? {
        return targetViewRef?.get()?.run {
            Rect(left, top, right, bottom)
        }
    }

    private inner class FadeOutAction(
            private val startAlpha: Float,
            private val wrapper: ArtworkDetailOriginImageWrapper
    ) : () -> Animator {
        override fun invoke(): Animator {
            return ValueAnimator.ofFloat(startAlpha, 0f).apply {
                // Duration scales with the alpha left to fade. From 1 it takes 134 ms, from 0.4 it
                // takes 53 ms, and from 0 it ends at once.
                duration = (FADE_OUT_DURATION * startAlpha).toLong()
                // The target is resolved once here, so a target added after the fade starts is not
                // animated.
                val targetView = targetViewRef?.get()
                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    imageView.alpha = alpha
                    // Target alpha mirrors the image's, so at image alpha 0.3 the target is at
                    // 0.7.
                    targetView?.alpha = 1 - alpha
                }
                addListener(AlphaResetListener(wrapper, targetView))
            }
        }

        private inner class AlphaResetListener(
                private val wrapper: ArtworkDetailOriginImageWrapper,
                private val targetView: View?
        ) : Animator.AnimatorListener {

            override fun onAnimationCancel(animator: Animator) = Unit

            /**
             * Parks the image invisible at alpha 0 and pins the target fully opaque.
             */
            override fun onAnimationEnd(animator: Animator) {
                wrapper.imageView.run {
                    alpha = 0f
                    visibility = View.INVISIBLE
                }
                targetView?.alpha = 1f
            }

            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) {
                // Made visible at start, since setRevealed(false) may have left it GONE.
                targetView?.visibility = View.VISIBLE
            }
        }
    }

    private inner class RevealAnimatorFactory : () -> Animator {

        override fun invoke(): Animator {
            val wrapper = this@ArtworkDetailOriginImageWrapper
            val ripple = CircleRevealOutline(imageView).apply {
                imageView.setClipOutline(this)
            }

            return AnimatorSet().apply {
                // Set on the AnimatorSet, this ease-out curve is passed on to both child
                // animators.
                interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)

                val rippleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = REVEAL_RIPPLE_ANIM_DURATION
                    addUpdateListener {
                        updateRipple(this@apply.run { ripple }, it)
                    }

                    val clearOutline = ClearOutlineAction(wrapper)
                    val showOriginImage = ShowOriginAction(wrapper)
                    // clears the clip outline on end, shows the image on start
                    this.addListener(
                            clearOutline,
                            showOriginImage
                    )
                }

                // Starts 100 ms in and runs 300 ms, ending with the set at 400 ms. Until it
                // starts, the image stays at the alpha 0 that ShowOriginAction gave it, so for the
                // first 100 ms the growing circle clips an invisible image.
                val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = REVEAL_ALPHA_DURATION
                    startDelay = REVEAL_ALPHA_DELAY
                    addUpdateListener {
                        updateAlpha(this@apply.run { wrapper }, it)
                    }
                    addListener(ShowOriginListener(wrapper))
                }

                playTogether(rippleAnimator, alphaAnimator)
            }
        }

        private fun updateRipple(ripple: CircleRevealOutline, it: ValueAnimator) {
            val percent = it.animatedValue as Float
            ripple.updateRadius(percent)
        }

        private fun updateAlpha(wrapper: ArtworkDetailOriginImageWrapper, it: ValueAnimator) {
            wrapper.imageView.alpha = it.animatedValue as Float

            // Target alpha is taken from the image alpha just set, so the two sum to 1 throughout
            // the cross-fade.
            wrapper.targetViewRef?.get()?.run {
                alpha = 1f - wrapper.imageView.alpha
            }
        }

        private inner class ClearOutlineAction(
                private val wrapper: ArtworkDetailOriginImageWrapper
        ) : (Animator) -> Unit {

            override fun invoke(it: Animator) {
                // Removing the provider lifts the circular clip once the ripple has run its full
                // course.
                wrapper.imageView.outlineProvider = null
            }
        }

        private inner class ShowOriginAction(
                private val wrapper: ArtworkDetailOriginImageWrapper
        ) : (Animator) -> Unit {
            override fun invoke(it: Animator) {
                wrapper.imageView.run {
                    // Alpha goes to 0 before VISIBLE, so the image does not show fully opaque
                    // before the alpha animator begins.
                    alpha = 0f
                    visibility = View.VISIBLE
                }
            }
        }

        private inner class ShowOriginListener(
                private val wrapper: ArtworkDetailOriginImageWrapper
        ) : Animator.AnimatorListener {

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) {
                // Pins the cross-fade's end state: the image fully opaque, and the target
                // transparent but still VISIBLE.
                wrapper.imageView.alpha = 1f

                wrapper.targetViewRef?.get()?.run {
                    alpha = 0f
                }
            }

            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) = Unit
        }

        // Clips the view to a circle growing from its bottom-left corner
        private inner class CircleRevealOutline(
                targetView: View
        ) : ViewOutlineProvider() {

            /**
             * Weak, so the outline does not hold the image view; updateRadius does nothing once it
             * is gone.
             */
            private val targetRef = WeakReference(targetView)
            private val clipPath = Path()
            /**
             * The view's diagonal, so a circle centred on the bottom-left corner reaches the
             * top-right corner at percent 1; a 300 by 400 view gives 500. It is read once when the
             * reveal is built, so a view not yet laid out gives 0.
             */
            private val maxRadius = sqrt(targetView.width.toFloat().pow(2)
                    + targetView.height.toFloat().pow(2))

            fun updateRadius(percent: Float) {
                targetRef.get()?.run {
                    val radius = maxRadius * percent
                    clipPath.reset()
                    // The centre is the bottom-left corner (0, height). The path is rebuilt each
                    // frame, and invalidateOutline makes the view ask getOutline again.
                    clipPath.addCircle(0f, height.toFloat(), radius, Path.Direction.CW)
                    invalidateOutline()
                }
            }

            override fun getOutline(view: View, outline: Outline) {
                // From API 30, Outline.setPath takes any path; older levels only have
                // setConvexPath, which a single circle satisfies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline.setPath(clipPath)
                } else {
                    outline.setConvexPath(clipPath)
                }
            }
        }
    }

    companion object {
        private const val REVEAL_DURATION = 400L
        private const val FADE_OUT_DURATION = 134L

        /**
         * With 400 ms in total, the ripple runs from 0 to 300 ms and the alpha from 100 to 400 ms,
         * so the set ends when the alpha does.
         */
        private const val REVEAL_RIPPLE_ANIM_DURATION = REVEAL_DURATION * 3 / 4
        private const val REVEAL_ALPHA_DURATION = REVEAL_DURATION * 3 / 4
        private const val REVEAL_ALPHA_DELAY = REVEAL_DURATION * 1 / 4
    }
}
