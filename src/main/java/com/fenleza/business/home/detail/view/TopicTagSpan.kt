/*
 * Replaces the covered characters with a pill-shaped topic tag: a rounded background, a 15dp icon
 * and bold 13dp text. The Strong style selects one background color, text color and icon, and
 * every other style selects the other set. getSize and draw use the same width, 34dp plus the
 * measured text width, so the reserved space matches the painted pill. The text starts 26dp in,
 * leaving 8dp of padding, the 15dp icon and a 3dp gap before it, and 8dp after it.
 */
package com.fenleza.business.home.detail.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.appcompat.content.res.AppCompatResources
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.richtext.span.DescTopicSpan
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat

class TopicTagSpan(realText: CharSequence, private val style: DescTopicSpan.TopicStyle) : ReplacementSpan() {

    /**
     * This constructor text is what gets measured and drawn; the text, start and end passed to
     * draw and getSize are ignored.
     */
    private val text = realText
    private val backgroundColor = Color.parseColor(if (style == DescTopicSpan.TopicStyle.Strong) "#1452A80F" else "#14000000")
    private val textColor = Color.parseColor(if (style == DescTopicSpan.TopicStyle.Strong) "#52A80F" else "#000000")
    private val textPaint = TextPaint().apply {
        color = textColor
        textSize = 13.dpToPxFloat
        textAlign = Paint.Align.LEFT
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The rounded rectangle is drawn with the supplied paint, after the icon.
        paint.color = backgroundColor
        AppCompatResources.getDrawable(if (style == DescTopicSpan.TopicStyle.Strong) DisplayUtils.getAppContext() else DisplayUtils.getAppContext(),
            if (style == DescTopicSpan.TopicStyle.Strong) HomeResources.DrawableIds.topicTagStrong else HomeResources.DrawableIds.topicTagWeak)?.apply {
            // The icon is a 15dp square placed 8dp right of x and 7dp below the line's top.
            setBounds((x + 8.dpToPx).toInt(),
                top + 7.dpToPx,
                (x + 8.dpToPx + 15.dpToPx).toInt(),
                top + 7.dpToPx + 15.dpToPx)
        }?.draw(canvas)
        // Inset 1px from the line's top and bottom. Example: at 3px per dp with text 40px wide,
        // the width is 102 + 40 = 142px, the same value getSize returns.
        val rectF = RectF(x,
            top + 1f,
            34.dpToPx + textPaint.measureText(this.text, 0, this.text.length).toInt() + x,
            bottom - 1f)
        val radiusX = 8.dpToPxFloat
        val radiusY = 8.dpToPxFloat
        canvas.drawRoundRect(rectF, radiusX, radiusY,
            paint)
        // Drawn at the line's baseline y, after the background, so the text sits on top of it.
        canvas.drawText(this.text, 0, this.text.length, x + 26.dpToPx, y.toFloat(), textPaint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // fm is never changed, so the span leaves the line height as it is.
        return 34.dpToPx + textPaint.measureText(this.text, 0, this.text.length).toInt()
    }

}
