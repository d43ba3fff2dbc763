/*
 * Text paint set up from an integer font style: a size in dp converted to pixels, a typeface, and
 * letter spacing taken from a config.
 */
package com.bytedance.tux.util

import android.text.TextPaint
import com.ss.android.ugc.aweme.tux.theme.font.createConfig
import com.ss.android.ugc.aweme.tux.theme.font.createConfigForSize

class TuxTextPaint : TextPaint() {

    private fun onStyleApplied(fontStyle: Int) {}

    fun applyTextStyle(fontStyle: Int) {
        // Styles below 1000 use createConfigForSize and larger ones use createConfig; for example,
        // 999 / 10 is 99, so it takes the size path.
        val config = if (fontStyle / 10 < 100) {
            createConfigForSize(fontStyle)
        } else {
            createConfig(fontStyle)
        }

        textSize = config.fontSize.dpToPx()
        typeface = config.typeface
        this.letterSpacing = config.letterSpacing

        onStyleApplied(fontStyle)
    }
}
