package com.bytedance.tux.util

import android.text.TextPaint
import com.ss.android.ugc.aweme.tux.theme.font.TuxFontConfig

class TuxTextPaint : TextPaint() {

    private fun onStyleApplied(fontStyle: Int) {}

    fun applyTextStyle(fontStyle: Int) {
        // Integer division makes any value below 1000 a size, and anything else a style id.
        val config = if (fontStyle / 10 < 100) {
            TuxFontConfig.createConfigForSize(fontStyle)
        } else {
            TuxFontConfig.createConfig(fontStyle)
        }

        // fontSize is in dp and converted with system display metrics.
        textSize = config.fontSize.dpToPx()
        typeface = config.typeface
        this.letterSpacing = config.letterSpacing

        onStyleApplied(fontStyle)
    }
}
