package com.bytedance.flow.butterfly.widget.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * A frame whose children a light band sweeps across, left to right, while it shimmers: the
 * placeholder look of the creation feed's cards.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bandShift = Matrix()
    private var progress = 0f
    private var paused = false

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        setWillNotDraw(false)
    }

    val isShimmerStarted: Boolean
        get() = animator.isStarted

    fun startShimmer() {
        paused = false
        if (!animator.isStarted) animator.start()
    }

    fun stopShimmer() {
        paused = false
        animator.cancel()
        progress = 0f
        invalidate()
    }

    /** Stops the sweep where it is; [resumeShimmer] goes on from there. */
    fun pauseShimmer() {
        if (animator.isStarted) {
            animator.pause()
            paused = true
        }
    }

    /** Goes on with a paused sweep; with [startIfStopped], starts one that was never started. */
    fun resumeShimmer(startIfStopped: Boolean) {
        when {
            paused -> {
                paused = false
                animator.resume()
            }
            startIfStopped && !animator.isStarted -> animator.start()
        }
    }

    /** The band's gradient, made once a size; each frame only moves it. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(
            0f, 0f, w / 2f, 0f,
            intArrayOf(0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF), null, Shader.TileMode.CLAMP
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!animator.isStarted || width == 0) return
        val band = width / 2f
        val left = -band + (width + band) * progress
        bandShift.setTranslate(left, 0f)
        paint.shader.setLocalMatrix(bandShift)
        canvas.drawRect(left, 0f, left + band, height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
