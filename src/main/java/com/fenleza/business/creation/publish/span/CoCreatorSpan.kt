/*
 * Draws a list of co-creators as one inline label with a rounded background inside styled text.
 * The constructor sets up the paint and formats the list into a single string, and setCoCreators
 * reformats it and recomputes the width that getSize reports to the text layout. Draw places the
 * label vertically centered in the line and then paints the rounded rectangle over the span's box.
 */
package com.fenleza.business.creation.publish.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import butterfly.api.aigc.creation.kotlin.CoCreator

import com.bytedance.flow.butterfly.richtext.creators.formatCreatorsLabel
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.util.TuxTextPaint

class CoCreatorSpan(coCreators: List<CoCreator>) : ReplacementSpan() {
    /**
     * Horizontal size in pixels that getSize returns. Only updateWidth writes it, so it stays at
     * its old value if the text or paint changes without another call to updateWidth.
     */
    private var width: Int = 0

    private var coCreators: List<CoCreator> = ArrayList<CoCreator>()

    private var text: String = ""

    private var spanHeight = DimensionUtils.dp(29)

    private val textPaint: TuxTextPaint = TuxTextPaint()

    private val backgroundColor = Color.parseColor("#0D10161A")

    private val textColor = Color.parseColor("#A610161A")

    private val startPadding = DimensionUtils.dp(8)

    private val textGap = DimensionUtils.dp(8)

    private val endPadding = DimensionUtils.dp(8)

    private val cornerRadius = DimensionUtils.dpFloat(8)

    init {
        MethodCollector.i(5972);
        textPaint.color = textColor
        textPaint.applyTextStyle(1125)
        setCoCreators(coCreators)
        updateWidth()
        MethodCollector.o(5972);

    }


    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        layoutX: Float,
        top: Int,
        vertical: Int,
        bottom: Int,
        paint: Paint
    ) {
        MethodCollector.i(6084);

        drawText(canvas, layoutX, vertical, top, bottom)

        paint.color = backgroundColor
        // The rectangle is inset 1.5 dp at the top and bottom, and it stops endPadding short of
        // the reported width, which leaves a gap before the next character.
        val rect = RectF(
            layoutX,
            (top + DimensionUtils.dp(1.5)).toFloat(),
            (width + layoutX - endPadding).toFloat(),
            (bottom - DimensionUtils.dp(1.5)).toFloat()
        )
        // 画圆角背景矩形
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        MethodCollector.o(6084);

    }

    private fun drawText(canvas: Canvas, layoutX: Float, vertical: Int, top: Int, bottom: Int) {
        MethodCollector.i(6124);
        val metrics = textPaint.fontMetrics
        // This baseline centers the glyph box in the line. With top 0, bottom 40, ascent -30 and
        // descent 8, it is 20 + 19 - 8 = 31, so the glyphs span 1 to 39.
        val centerY = top + (bottom - top) / 2 +
                (metrics.descent - metrics.ascent) / 2 - metrics.descent
        canvas.drawText(text, layoutX + startPadding, centerY, textPaint)
        MethodCollector.o(6124);
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        MethodCollector.i(6083);
        return width.also {
            MethodCollector.o(6083);
        }
    }

    fun updateWidth() {
        MethodCollector.i(6052);
        // Adds the start padding, the measured text, the gap and the end padding. A 100-pixel
        // label with 8-pixel spacings gives 124.
        width = startPadding + textPaint.measureText(text, 0, text.length).toInt() +
                textGap + endPadding
        MethodCollector.o(6052);
    }

    fun setCoCreators(coCreators: List<CoCreator>) {
        MethodCollector.i(6013);
        text = coCreators.formatCreatorsLabel()
        updateWidth()
        MethodCollector.o(6013);
    }
}
