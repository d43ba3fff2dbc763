/*
 * Flies a copy of a source image from its recorded on-screen rectangle into the center of a target
 * view, shrinking it to nothing, then runs the caller's callback. trigger covers the window's root
 * view with a full-size overlay holding a Fresco image view placed at the source bounds. It defers
 * animateGhost with post. animateGhost plays the scale and path animators together, and
 * GhostRemovalListener runs the callback and detaches the overlay. With no activity, target view
 * or root view, the callback runs at once and nothing is animated.
 */
package com.fenleza.business.home.creation.tab.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.FragmentActivity
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class CreationTransitionTrigger(private val activity: FragmentActivity?, private val targetView: View?, private val sourceElement: SourceAnimElement) {

    fun trigger(block: () -> Unit) {
        // Each early exit still calls block, so the caller's follow-up action never depends on the
        // animation being possible.
        val context: Context = activity ?: run { block(); return }
        val containerRoot = activity?.window?.decorView?.rootView as? ViewGroup
        targetView ?: run { block(); return }
        val root = containerRoot ?: run { block(); return }
        val coverLayout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A clickable full-screen overlay consumes touches, so the UI underneath cannot be
            // tapped while the ghost is flying.
            isClickable = true
        }
        val ghostView = SimpleDraweeView(context).apply {
            // The ghost takes the source size, and sourceX/sourceY become its left/top margins
            // inside the overlay.
            layoutParams = FrameLayout.LayoutParams(sourceElement.sourceWidth, sourceElement.sourceHeight).apply {
                setMargins(sourceElement.sourceX, sourceElement.sourceY, 0, 0)
            }
        }
        // Missing radii default to 0; Fresco reads the four values as top-left, top-right,
        // bottom-right, bottom-left.
        sourceElement.cornerRadii?.let {
            ghostView.hierarchy = GenericDraweeHierarchyBuilder(ghostView.context.resources)
                .setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        it.getOrElse(0) { 0f },
                        it.getOrElse(1) { 0f },
                        it.getOrElse(2) { 0f },
                        it.getOrElse(3) { 0f }
                    )
                )
                .build()
        }
        ghostView.setImageURI(Uri.parse(sourceElement.elementUrl), null)
        coverLayout.addView(ghostView)
        root.addView(coverLayout)
        // Posting lets the overlay attach and lay out before the target's on-screen position and
        // size are read.
        coverLayout.post {
            val textView: View = targetView
            animateGhost(coverLayout, ghostView, textView, block)
        }
    }

    // 缩小图片并沿路径移动到目标视图中心，结束后移除覆盖层
    private fun animateGhost(
        coverLayout: FrameLayout,
        ghostView: SimpleDraweeView,
        textView: View,
        block: () -> Unit
    ) {
        val sx = sourceElement.sourceX
        val sy = sourceElement.sourceY
        val sw = sourceElement.sourceWidth
        val sh = sourceElement.sourceHeight
        // Start center, e.g. sx=100 and sw=200 give cx0=200.
        val cx0 = sx + sw / 2f
        val cy0 = sy + sh / 2f
        // Intermediate X center near the right edge, e.g. a 1080px screen, sw=200 and 52dp=156px
        // give 1080-100-156=824.
        val targetAnchor = ScreenUtils.getSystemScreenWidth() - sw / 2f - DimensionUtils.dpToPx(52)
        val targetEndCenterX = textView.width / 2f
        val targetEndCenterY = textView.height / 2f
        val offset = IntArray(2)
        textView.getLocationOnScreen(offset)
        // Target center in screen coordinates: the view's top-left from getLocationOnScreen plus
        // half its width and height.
        val targetCx = offset[0] + targetEndCenterX
        val targetCy = offset[1] + targetEndCenterY
        Log.d("CreationTransitionTriggerWithEditSceneV2", "${sx}, ${sy} -> ${targetAnchor} -> ${offset[0]}, ${offset[1]}")
        // Scales about the view's pivot, which is its center by default, from full size to zero
        // over the whole 420ms.
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            ghostView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).apply {
            duration = 420L
            interpolator = PathInterpolatorCompat.create(0f, 0.6f, 1f, 1f)
        }
        // Animates the ghost's center; subtracting half the width turns it into the left edge that
        // View.x expects.
        val pathProgressX1 = ValueAnimator.ofFloat(cx0, targetAnchor).apply {
            duration = 100L
            interpolator = PathInterpolatorCompat.create(.04f, .76f, .46f, 1.01f)
            addUpdateListener { anim: ValueAnimator ->
                val value = anim.animatedValue as? Float ?: 0f
                ghostView.x = value - sw / 2f
                Log.d("CreationTransitionTriggerWithEditSceneV2", "x >>> $value -> ${ghostView.x}")
            }
        }
        val pathProgressX2 = ValueAnimator.ofFloat(targetAnchor, targetCx).apply {
            duration = 320L
            // The 100ms delay starts this leg exactly when the first X leg ends, so the two X legs
            // together span the same 420ms as scale and Y.
            startDelay = 100L
            interpolator = PathInterpolatorCompat.create(.41f, .01f, 1f, 1f)
            addUpdateListener { anim: ValueAnimator ->
                val value = anim.animatedValue as? Float ?: 0f
                ghostView.x = value - sw / 2f
                Log.d("CreationTransitionTriggerWithEditSceneV2", "x >>> $value -> ${ghostView.x}")
            }
        }
        // Y moves in a single leg for the full 420ms, so the path bends only horizontally through
        // targetAnchor.
        val pathProgressY = ValueAnimator.ofFloat(cy0, targetCy).apply {
            duration = 420L
            interpolator = PathInterpolatorCompat.create(.51f, 0f, .77f, 1f)
            addUpdateListener { anim: ValueAnimator ->
                val value = anim.animatedValue as? Float ?: 0f
                ghostView.y = value - sh / 2f
                Log.d("CreationTransitionTriggerWithEditSceneV2", "y >>> $value -> ${ghostView.y}")
            }
        }
        AnimatorSet().apply {
            playTogether(scaleAnimator, pathProgressX1, pathProgressX2, pathProgressY)
            addListener(GhostRemovalListener(block, coverLayout))
        }.start()
    }

    private class GhostRemovalListener(
        private val block: () -> Unit,
        private val coverLayout: FrameLayout
    ) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            // Cancel takes the same path as a normal end, so the callback runs and the overlay is
            // removed either way.
            onAnimationEnd(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            block()
            (coverLayout.parent as? ViewGroup)?.removeView(coverLayout)
        }
    }

}
