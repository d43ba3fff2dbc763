/*
 * Abstract linear layout that pulses its own background and the views a subclass returns, driven
 * by one endlessly repeating animator. Start, stop and visibility changes control it, and it is
 * also tied to window attachment, so it stops while detached and restarts on reattach if it was
 * running.
 */
package com.bytedance.flow.butterfly.widget.list

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

abstract class AlphaPulseLayout(context: Context, set: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, set, defStyleAttr), LoadingAnimation {

    private val animator: ValueAnimator

    init {
        // Fades the background and the animated views between alpha 150 and 255
        animator = ValueAnimator.ofInt(150, 255).apply {
            // Each fade direction takes 1000 ms and REVERSE plays it back, so one full
            // dim-bright-dim cycle lasts 2 seconds.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val alpha = it.animatedValue as? Int ?: 0
                this@AlphaPulseLayout.background?.alpha = alpha
                // The background takes the int as it is, while views get it scaled to 0..1, so 150
                // becomes about 0.59.
                getAnimatedViews()?.forEach { view ->
                    view.alpha = alpha / 255.toFloat()
                }
            }
        }.also { stopWhileDetached(it) }
    }

    override fun start() {
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    abstract fun getAnimatedViews(): List<View>?

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

}
