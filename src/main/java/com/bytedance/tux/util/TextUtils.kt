/*
 * Text helpers that build a static layout through LayoutCreator and draw text centered on a point.
 */
package com.bytedance.tux.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.measure.LayoutCreator

fun TextView.buildStaticLayout(
    content: CharSequence,
    paint: TextPaint,
    maxWidth: Int,
    oneLineHeight: Float? = null,
): StaticLayout {
    MethodCollector.i(821)
    val res = LayoutCreator.create(this, content, paint, maxWidth, oneLineHeight)
    MethodCollector.o(821)
    return res
}

/**
 * Centers on the glyphs' tight bounds rather than font metrics; tmpRect is supplied by the caller
 * and overwritten. For example, bounds with left 1 and width 20 at x 100 draw from 89.
 */
fun Canvas.drawCenteredText(text: String, x: Float, y: Float, paint: Paint, tmpRect: Rect) {
    MethodCollector.i(941)
    paint.getTextBounds(text, 0, text.length, tmpRect)
    drawText(
        text,
        x - tmpRect.width() / 2f - tmpRect.left,
        y + tmpRect.height() / 2f - tmpRect.bottom,
        paint,
    )
    MethodCollector.o(941)
}
