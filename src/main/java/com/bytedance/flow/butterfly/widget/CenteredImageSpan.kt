/*
 * Draws the span's drawable vertically centred on the line's font box instead of on the baseline,
 * and draws nothing when its bitmap is recycled.
 */
package com.bytedance.flow.butterfly.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

open class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val currentDrawable = drawable
        // A recycled bitmap cannot be drawn, so skip drawing it.
        if (currentDrawable is BitmapDrawable) {
            if (currentDrawable.bitmap != null && currentDrawable.bitmap.isRecycled) {
                return
            }
        }
        var rect = currentDrawable.bounds
        val fontMetricsInt = paint.fontMetricsInt
        // Midpoint of ascent and descent minus half the drawable height, e.g. y 100, ascent -40,
        // descent 10 gives (210-30)/2 = 85; a 30px-tall drawable then starts at 70.
        val transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - rect.bottom / 2.0f
        canvas.save()
        canvas.translate(x, transY)
        currentDrawable.draw(canvas)
        canvas.restore()
    }
}
