/*
 * Draws a white placeholder grid of rounded black cards, two per row, whose alpha pulses between
 * 10 and 20 out of 255. A reversing, endless ValueAnimator writes that alpha into the shared Paint
 * and invalidates on every frame, and onDraw repaints all cards with that paint. The pulse runs
 * from start() or setVisibility(VISIBLE). It is cancelled by stop() or by any other visibility,
 * and the animator is also handed to stopWhileDetached.
 */
package com.fenleza.business.profile.record.detail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.list.LoadingAnimation
import com.bytedance.flow.butterfly.widget.list.stopWhileDetached

class RecordHistoryActivitySkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LoadingAnimation {

    /**
     * Alpha moves 10 to 20 and back, 800ms each way, forever; the listener reads paint, which is
     * only used once frames arrive.
     */
    private val animator =
        ValueAnimator.ofInt(10, 20).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener { animator ->
                paint.alpha = animator.animatedValue as Int
                invalidate()
            }
        }.also { stopWhileDetached(it) }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#000000")
    }

    private val startMargin = DimensionUtils.dpToPx(20).toFloat()
    private val columnGap = DimensionUtils.dpToPx(8)
    private val rowGap = DimensionUtils.dpToPx(8)
    /**
     * Card width comes from the screen width, not the view width, minus two side margins and one
     * gap. Example at 3x density on a 1080px screen: (1080 - 120 - 24) / 2 = 468px wide and 468 *
     * 4 / 3 = 624px tall.
     */
    private val cardWidth = (ScreenUtils.getSystemScreenWidth() - startMargin * 2 - columnGap) / 2f
    private val cardHeight = cardWidth * 4 / 3f
    private val cornerRadius = DimensionUtils.dpToPx(12).toFloat()

    init {
        setBackgroundColor(Color.WHITE)
    }

    override fun start() {
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn while hidden or when either measured size is 10px or less.
        if (measuredHeight <= 10 || measuredWidth <= 10 || visibility == GONE || visibility == INVISIBLE) {
            return
        }

        try {
            canvas.run {
                save()
                // Padding shifts the whole grid, and the save and restore pair undoes that shift
                // afterwards.
                translate(paddingLeft.toFloat(), paddingTop.toFloat())
                // Two placeholder cards per row until the view height is filled
                var top = DimensionUtils.dpToPx(8).toFloat()
                // Rows start 8dp down and keep coming while a row's top is above the measured
                // height, so the last row may be cut off at the bottom.
                while (top < measuredHeight) {
                    drawRoundRect(
                        startMargin,
                        top,
                        startMargin + cardWidth,
                        top + cardHeight,
                        cornerRadius,
                        cornerRadius,
                        paint
                    )

                    drawRoundRect(
                        startMargin + cardWidth + columnGap,
                        top,
                        startMargin + cardWidth + columnGap + cardWidth,
                        top + cardHeight,
                        cornerRadius,
                        cornerRadius,
                        paint
                    )

                    top += cardHeight + rowGap
                }
                restore()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Visibility drives the pulse directly, so hiding the view stops the animator even without a
     * call to stop().
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            animator.start()
        } else {
            animator.cancel()
        }
    }
}
