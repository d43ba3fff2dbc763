/*
 * Draws a white view filled with a faint, pulsing black rectangle as a loading placeholder.
 * setVisibility drives the pulse: VISIBLE starts the animator and sets the animating flag, and any
 * other visibility cancels it and clears the flag. Detaching cancels the animator but keeps the
 * flag, so attaching again resumes it. Each frame sets the paint alpha and invalidates the view.
 */
package com.fenleza.business.creation.album.impl.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 相册选择器加载动画视图
 *
 * 特点：
 * - 白色背景（#FFFFFF）
 * - 透明度闪烁动画
 * - 内层方块纯黑色（#000000）
 */
class AlbumLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animating = false

    /**
     * Alpha moves from 10 to 20 and back, out of 255, every 800 ms, so the black fill stays a very
     * light grey on white.
     */
    private val animator =
        ValueAnimator.ofInt(10, 20).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { updateAlpha(it) }
        }

    init {
        // 纯白背景（#FFFFFF）
        setBackgroundColor(Color.WHITE)

        // 内层方块纯黑色（#000000）
        paint.color = Color.parseColor("#000000")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts only when an earlier setVisibility(VISIBLE) set the flag and a detach
        // cancelled the animator.
        if (animating && !animator.isStarted) {
            animator.start()
        }
    }

    private fun updateAlpha(animation: ValueAnimator) {
        paint.alpha = animation.animatedValue as Int
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 检查视图状态和尺寸
        if (measuredHeight <= 10 || measuredWidth <= 10 ||
            visibility == GONE || visibility == INVISIBLE
        ) {
            return
        }

        val contentLeft = paddingLeft
        val contentTop = paddingTop

        // 在内容区域内绘制矩形
        // 关键：考虑 padding，跳转到内容区域的起始点
        runCatching {
            canvas.save()
            canvas.translate(contentLeft.toFloat(), contentTop.toFloat())

            // 获取当前裁剪区域的边界
            val clip = canvas.clipBounds

            // 绘制矩形背景
            canvas.drawRect(clip, paint)

            canvas.restore()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE && !animating) {
            animator.start()
            animating = true
        } else if (visibility != VISIBLE && animating) {
            animator.cancel()
            animating = false
        }
    }
}
