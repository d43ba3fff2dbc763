/*
 * Applies spans that always cover the whole string, built either from a font size config or from a
 * requested line height. applyTuxStyle attaches a fixed line height span and a typeface size span,
 * both converted from dp to pixels. applyColorSpan later collapses all fixed line height spans
 * into one.
 */
package com.bytedance.tux.text

import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import com.bytedance.tux.span.FixedLineHeightSpan
import com.bytedance.tux.span.TuxTypefaceSizeSpan
import com.bytedance.tux.util.dpToPx
import com.ss.android.ugc.aweme.tux.theme.font.createConfigForSize
import kotlin.math.roundToInt

/**
 * A null text becomes an empty string, so length is always defined.
 */
class TuxFontString(text: CharSequence?) : SpannableString(text ?: "") {
    private fun ensureLength(style: Int) {
        if (length == 0) {
            return
        }
    }

    fun applyTuxStyle(size: Int) {
        val config = createConfigForSize(size)
        addSpan(FixedLineHeightSpan(config.lineHeight.dpToPx().roundToInt()))
        addSpan(TuxTypefaceSizeSpan(config.typeface, config.fontSize.dpToPx()))
        ensureLength(size)
    }

    fun addSpan(span: Any) {
        setSpan(span, 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun applyColorSpan(lineHeight: Int) {
        if (lineHeight > 0) {
            val spans = getSpans(0, length, FixedLineHeightSpan::class.java)
            // Forced spans are ignored here; e.g. non-forced heights 20 and 30 plus a forced 24
            // yield a new span of 30, while having only forced spans or none yields a new forced
            // span of lineHeight.
            val previousSpan = spans.filterNot { it.getForceMeasure() }.maxByOrNull { it.getLineHeight() }
            val fixedLineHeightSize = previousSpan?.getLineHeight() ?: 0
            val mainSpan = if (fixedLineHeightSize > 0) {
                FixedLineHeightSpan(fixedLineHeightSize)
            } else {
                FixedLineHeightSpan(lineHeight).also { it.setForceMeasure(true) }
            }

            // remove all previous
            spans.forEach { removeSpan(it) }
            addSpan(mainSpan)
        }
    }
}
