/*
 * Line-height span that rewrites font metrics so a line grows toward a fixed target height.
 * chooseHeight measures the real glyph bounds of the spanned text, compares the padded height with
 * the target, and then sets top and bottom. It copies those into ascent and descent so the layout
 * sees one consistent box. Only the overload that receives a TextPaint changes anything.
 */
package com.bytedance.tux.span

import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import android.text.style.LineHeightSpan
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class FixedLineHeightSpan(private var spanLineHeight: Int) :
    LineHeightSpan.WithDensity {
    companion object

    @get:JvmName("forceMeasureFlag") @set:JvmName("forceMeasureFlag")
    private var forceMeasure = false

    /**
     * Reused on every call to hold the measured glyph bounds.
     */
    private val bounds = Rect()

    init {
        MethodCollector.i(910)
        MethodCollector.o(910)
    }

    fun getLineHeight() = spanLineHeight

    fun setForceMeasure(value: Boolean) {
        forceMeasure = value
    }

    fun getForceMeasure() = forceMeasure

    /**
     * Does nothing; only the TextPaint overload below adjusts metrics.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?,
    ) = Unit

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt,
        paint: TextPaint,
    ) {
        // getTextBounds accepts a CharSequence only from Q on, so older levels convert the text to
        // a String first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.getTextBounds(text, start, end, bounds)
        } else {
            paint.getTextBounds(text.toString(), start, end, bounds)
        }

        // diff is how far the glyphs reach past ascent or descent, whichever side is larger, and
        // it is counted on both sides.
        val diff = max(
            -(bounds.top - fm.ascent),
            (bounds.bottom - fm.descent),
        )
        val diffLineheight = fm.descent - fm.ascent + diff * 2
        // diffLineheight - diff * 2 is just descent - ascent. For example, with ascent -20,
        // descent 5, glyph top -22 and target 40, diff is 2 and diffLineheight is 29. The
        // remaining 15 px is split ceil 8 above and floor 7 below, giving top -28 and bottom 12,
        // exactly 40 px.
        if (diffLineheight < this.spanLineHeight) {
            fm.top = fm.ascent - ceil((this.spanLineHeight - (diffLineheight - diff * 2)) / 2f).toInt()
            fm.bottom =
                fm.descent + floor((this.spanLineHeight - (diffLineheight - diff * 2)) / 2f).toInt()
        } else if (diffLineheight < this.spanLineHeight * 1.5f) {
            // Between the target and 1.5 times the target, the line takes the union of the glyph
            // bounds and the font ascent and descent.
            fm.top = min(bounds.top, fm.ascent)
            fm.bottom =
                max(bounds.bottom, fm.descent)
        } else {
            // At 1.5 times the target or more, the font height is padded or trimmed toward 1.5
            // times the target, split the same way.
            fm.top =
                fm.ascent - ceil((this.spanLineHeight * 1.5f - (diffLineheight - diff * 2)) / 2f).toInt()
            fm.bottom =
                fm.descent + floor((this.spanLineHeight * 1.5f - (diffLineheight - diff * 2)) / 2f).toInt()
        }
        fm.ascent = fm.top
        fm.descent = fm.bottom
    }
}
