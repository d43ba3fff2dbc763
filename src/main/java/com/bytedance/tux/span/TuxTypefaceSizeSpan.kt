/*
 * Span that overrides the paint's typeface and/or text size. A null value leaves the paint's own
 * setting.
 */
package com.bytedance.tux.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TuxTypefaceSizeSpan(
    private var typeface: Typeface? = null,
    private var textSize: Float? = null
) : MetricAffectingSpan() {

    private fun applyStyle(paint: TextPaint) {
        typeface?.let {
            if (paint.typeface != it) {
                paint.typeface = it
            }
        }

        textSize?.let {
            if (paint.textSize != it) {
                paint.textSize = it
            }
        }
    }

    /**
     * Drawing reuses the measuring path, so layout and draw use the same metrics; a null paint is
     * ignored.
     */
    override fun updateDrawState(tp: TextPaint?) {
        tp?.let {
            updateMeasureState(it)
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyStyle(textPaint)
    }

}
