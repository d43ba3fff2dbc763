/*
 * Animates a FrameLayout's height between zero and its natural measured height. A single 0→1
 * ValueAnimator lasting 200 ms stores its progress and requests layout each frame. expand plays
 * the animator forward and collapse reverses it. onMeasure scales the cached full height by that
 * progress while animating, forces zero height when collapsed, and passes the parent's spec
 * through when expanded and at rest.
 */
package com.bytedance.tux.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

/**
 * Expandable layout. For internal use only.
 */
internal class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val animator = ValueAnimator.ofFloat(0F, 1F)
    private var collapsed = true
    /**
     * True only while the animator runs, from start to end; it switches onMeasure into scaled
     * mode.
     */
    private var expanded = false
    private var animationProgress = 0.0F
    /**
     * Natural height is measured once per animation. It is reset to 0 by any non-animated measure,
     * so the next animation measures again.
     */
    private var measuredHeightCache = 0

    init {
        animator.interpolator = InterpolatorHolder.defaultInterpolator()
        animator.duration = 200
        animator.addUpdateListener {
            animationProgress = it.animatedValue as Float
            requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                expanded = true
            }

            override fun onAnimationEnd(animation: Animator) {
                expanded = false
                // A final layout after the animation switches onMeasure back to the steady
                // collapsed or expanded spec.
                requestLayout()
            }
        })
    }

    fun expand() {
        animator.start()
        collapsed = false
    }

    fun collapse() {
        animator.reverse()
        collapsed = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a running animator also triggers onAnimationEnd, which clears the animating
        // flag.
        animator.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightMeasureSpec: Int
        if (expanded) {
            if (measuredHeightCache <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                measuredHeightCache = measuredHeight
            }
            // Example: a cached height of 400 px at progress 0.25 gives an exact height of 100 px.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (measuredHeightCache * animationProgress).toInt(),
                MeasureSpec.EXACTLY
            )
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            // When collapsed, the height is an exact 0. When expanded and at rest, the parent's
            // spec is used, so the content sizes naturally.
            newHeightMeasureSpec = if (collapsed) {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
            measuredHeightCache = 0
        }
    }
}
