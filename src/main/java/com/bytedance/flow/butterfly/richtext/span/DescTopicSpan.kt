/*
 * Draws a topic title as an inline chip: a rounded background, an icon and the title text, laid
 * out left to right from the x that the layout passes in. The Strong and Weak styles pick the
 * background colour, text colour and icon drawable, all read lazily. The chip width is computed
 * once from the styled paint, and getSize adds trailing space after it so the next text starts
 * clear of the background.
 */
package com.bytedance.flow.butterfly.richtext.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.util2.dpF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.util.TuxTextPaint

class DescTopicSpan(
    private val topic: Topic,
    private val style: TopicStyle
) : ReplacementSpan() {
    private val title = topic.title

    private val iconStart = 8.dp
    private val iconTextGap = 2.dp
    private val textEndPadding = 8.dp
    private val cornerRadius = 8.dpF
    private val trailingPadding = 8.dp
    private val iconSize = 15.dp

    private val textPaint = TuxTextPaint()

    enum class TopicStyle {
        Strong, Weak
    }

    private val backgroundColor by lazy {
        Color.parseColor(
            if (style == TopicStyle.Strong) {
                "#1F9EF075"
            } else {
                "#1FFFFFFF"
            }
        )
    }

    private val textColor by lazy {
        Color.parseColor(
            if (style == TopicStyle.Strong) {
                "#BF9EFF92"
            } else {
                "#BFFFFFFF"
            }
        )
    }


    private val icon by lazy {
        TuxDrawableBuilder().apply {
            // drawable parameters

            if (style == TopicStyle.Strong) {
                size = ResourceIds.DrawableIds.topic_icon_strong
            } else {
                size = ResourceIds.DrawableIds.topic_icon_weak
            }
            this.height = iconSize
            this.width = iconSize
        }.build(context = ProcessContext.appContext)
    }

    /**
     * Lazy so the title is measured only after init has applied the text style. An eager value
     * declared here would run before init and measure with the default paint. The width is cached,
     * so a later change to the text style would not resize the chip.
     */
    private val width by lazy {
        iconSize + iconStart + iconTextGap + textPaint.measureText(title).toInt() + textEndPadding
    }

    init {
        MethodCollector.i(5290)
        textPaint.apply {
            color = textColor
            applyTextStyle(1125)
        }
        MethodCollector.o(5290)
    }

    private fun drawIcon(canvas: Canvas, x: Float, top: Int, bottom: Int) {
        MethodCollector.i(5451)
        // Centres the icon vertically: with top 0, bottom 40 and a 30 px icon, its top is 0 + (40
        // - 30) / 2 = 5.
        val iconTopPadding = top + (bottom - top - iconSize) / 2
        icon?.setBounds(
            (iconStart + x).toInt(),
            iconTopPadding,
            (iconStart + iconSize + x).toInt(),
            iconTopPadding + iconSize
        )
        icon?.draw(canvas)
        MethodCollector.o(5451)
    }

    private fun drawText(canvas: Canvas, x: Float, top: Int, bottom: Int) {
        MethodCollector.i(5500)
        val fontMetrics = textPaint.fontMetrics
        val textOffset =
            top + (bottom - top) / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        // The text starts after the icon start, the icon and the gap, matching the order of terms
        // in width.
        canvas.drawText(
            title,
            x + iconStart + iconSize + iconTextGap,
            textOffset,
            textPaint
        )
        MethodCollector.o(5500)
    }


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
        MethodCollector.i(5399)
        // The background is drawn first, then the icon and text, so both are painted over it.
        paint.color = backgroundColor
        canvas.drawRoundRect(
            RectF(
                x,
                (top + 1.5.dp).toFloat(),
                x + width,
                (bottom - 1.5.dp).toFloat()
            ),
            cornerRadius,
            cornerRadius,
            paint
        )
        drawIcon(canvas, x, top, bottom)
        drawText(canvas, x, top, bottom)
        MethodCollector.o(5399)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        MethodCollector.i(5345)
        // The extra trailingPadding lies outside the drawn background, leaving a gap after the
        // chip; fm is left untouched.
        val size = width + trailingPadding
        MethodCollector.o(5345)
        return size
    }
}
