/*
 * Replacement span that draws a drawable inline in text, with horizontal margins, an alignment
 * mode and an extra vertical offset. getSize re-reads the drawable's current bounds and widens the
 * line's font metrics so the drawable fits. It returns the drawable's width plus both margins.
 * draw shifts the canvas to the computed spot, draws, and shifts back. Size comes from the
 * drawable's bounds, not its intrinsic size, so a drawable with empty bounds measures 0 by 0.
 */
package com.bytedance.tux.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.bytedance.frameworks.apm.trace.MethodCollector

class VerticalDrawableSpan(
    drawable: Drawable?,
    private var verticalAlignment: Int = 2
) : ReplacementSpan() {
    companion object

    private var drawable: Drawable? = drawable

    private var width: Int = 0

    private var height: Int = 0

    private var bounds: Rect? = null

    private var marginStart: Int = 0

    private var marginEnd: Int = 0

    private var verticalOffset: Float = 0f

    /**
     * Reused by draw to read the paint's unchanged font metrics.
     */
    private val fontMetrics = Paint.FontMetricsInt()

    init {
        MethodCollector.i(851)
        updateBounds()
        MethodCollector.o(851)
    }

    private fun calculateOffset(fm: Paint.FontMetricsInt): Int {
        // Returns the drawable's top as an offset from the baseline, where negative means above.
        // With ascent -20, descent 5 and height 15: mode 0 gives -10 (bottom on descent), mode 2
        // gives -15 (centered in ascent..descent), and any other mode gives -15 (bottom on
        // baseline).
        return when (verticalAlignment) {
            // 底部对齐到 descent
            0 -> fm.descent - height
            // 居中
            2 -> (fm.descent - fm.ascent - height) / 2 + fm.ascent
            // 底部对齐到 baseline
            else -> -height
        }
    }

    private fun updateBounds() {
        bounds = drawable?.bounds
        width = bounds?.width() ?: 0
        height = bounds?.height() ?: 0
    }

    /**
     * setMargins
     * @param isReverseMarginDirection Boolean
     * @param marginStart Int
     * @param marginEnd Int
     */
    fun setMargins(
        isReverseMarginDirection: Boolean,
        marginStart: Int = 0,
        marginEnd: Int = 0
    ) {
        // Reversing swaps the two margins, so start 4 and end 8 become start 8 and end 4.
        if (isReverseMarginDirection) {
            this.marginStart = marginEnd
            this.marginEnd = marginStart
        } else {
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }
    }

    fun setVerticalOffset(verticalOffset: Float) {
        this.verticalOffset = verticalOffset
    }

    fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    /**
     * @param paint 文案的画笔
     * @param text 文案
     * @param start Span的开始角标
     * @param end Span的结束角标
     * @param fm 文字的行高属性
     * @return 占位符的宽度
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Both margins count toward the returned width; only marginStart shifts the drawing.
        val horizontalSpace = marginStart + marginEnd
        // 更新占位符的宽高
        updateBounds()

        // 设置 Drawable 的对齐方式
        if (fm != null) {
            // offsetBottom holds the drawable's top offset and offsetTop its bottom. The four
            // checks below only extend metrics outward and never shrink the line.
            val offsetBottom = calculateOffset(fm)
            val offsetTop = offsetBottom + height

            if (offsetBottom < fm.ascent) {
                fm.ascent = offsetBottom
            }

            if (offsetBottom < fm.top) {
                fm.top = offsetBottom
            }

            if (offsetTop > fm.descent) {
                fm.descent = offsetTop
            }

            if (offsetTop > fm.bottom) {
                fm.bottom = offsetTop
            }
        }

        // 计算文案与占位符的水平间隔距离 与占位符的宽度
        return width + horizontalSpace
    }

    /**
     * @param canvas 画布
     * @param text 文案
     * @param start Span开始角标
     * @param end Span结束角标
     * @param x 占位符的水平位置
     * @param top 当前行的顶部
     * @param y 当前行的baseline
     * @param bottom 当前行的底部
     * @param paint 文字的画笔
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 分别获取未改变的行的相关高度属性
        paint.getFontMetricsInt(fontMetrics)
        // 按照对齐规则（基线/底部/居中）进行对齐方式的转化
        val transY = when (verticalAlignment) {
            // Mode 2 here centers within the whole line box (top..bottom), while getSize centered
            // within ascent..descent. Mode 3 aligns to the line top and exists only in draw.
            2 -> (bottom + top - height) / 2
            // 顶部对齐
            3 -> top
            else -> {
                // Other modes place the drawable relative to the baseline y, using the same
                // offsets that getSize reserved.
                y + calculateOffset(fontMetrics)
            }
        }
        // 将画笔平移到绘制起始点，开始绘制
        val tmpTransX = x + marginStart
        val tmpTransY = transY.toFloat()
        // verticalOffset moves only the drawing; getSize never adds it to the metrics, so a large
        // offset can draw outside the reserved line height.
        canvas.translate(tmpTransX, tmpTransY + verticalOffset)
        drawable?.draw(canvas)
        // 绘制完成后再还原画布的位置，绘制剩余部分
        canvas.translate(-tmpTransX, -tmpTransY - verticalOffset)
    }
}
