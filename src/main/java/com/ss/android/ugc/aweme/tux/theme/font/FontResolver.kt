package com.ss.android.ugc.aweme.tux.theme.font

import android.graphics.Typeface
import com.bytedance.tux.font.FontCache

/**
 * Helper class for resolving font family, style, and weight mappings.
 */
object FontResolver {

    /**
     * Get the font family index based on font size.
     *
     * @param fontSize Font size in SP.
     * @return Family index (2-3).
     */
    fun getFontFamilyIndex(fontSize: Int): Int {
        // Zero and negative sizes fall to the else branch and get family 3.
        return when {
            fontSize in 1..19 -> 3  // TikTok Sans - Text
            // For example, 24sp maps to family 2 and 17sp to family 3.
            fontSize in 20..Int.MAX_VALUE -> 2  // TikTok Sans - Display
            else -> 3  // TikTok Sans - Text
        }
    }

    /**
     * Get the font family index based on font size and weight.
     * Currently always MiSans.
     *
     * @param fontSize Font size in SP.
     * @param weight Font weight.
     * @return Family index.
     */
    fun getFontStyleIndex(fontSize: Int, weight: Int): Int {
        return 1
    }

    /**
     * Create a Typeface based on file name and weight.
     *
     * @param fileName Font file name.
     * @param weight Font weight.
     * @return Created Typeface.
     */
    fun createTypeface(fileName: String?, weight: Int): Typeface? {
        // A resolved file wins; the weight buckets below only apply when no file name was found.
        if (fileName != null) {
            return FontCache.loadTypeface(fileName)
        }
        return when {
            // Weights not listed here, such as 300, get the normal style.
            weight == 400 || weight == 450 || weight == 500 -> Typeface.defaultFromStyle(Typeface.NORMAL)
            weight == 600 || weight == 700 || weight == 800 || weight == 900 -> Typeface.defaultFromStyle(Typeface.BOLD)
            else -> Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Get the font file name based on family, weight, and italic state.
     *
     * @param family Font family index.
     * @param weight Font weight.
     * @param italic Whether the font is italic.
     * @return Font file name, or null if unavailable.
     */
    fun getFontFileName(family: Int, weight: Int, italic: Boolean): String? {
        // An unknown family returns null, which makes createTypeface use a system default style.
        return when (family) {
            1 -> { // MiSans
                when (weight) {
                    400 -> "font/MiSans-Regular.otf"
                    450 -> "font/MiSans-Demibold.otf"
                    500 -> "font/MiSans-Medium.otf"
                    600 -> "font/MiSans-Semibold.otf"
                    700, 800, 900 -> "font/MiSans-Bold.otf"
                    else -> "font/MiSans-Regular.otf"
                }
            }

            // Families 2 and 3 only have 400/500/700/900 entries; other weights, such as an
            // unmapped 600, get Regular.
            2 -> { // TikTok Sans - Display
                when (weight) {
                    400 -> "font/TikTok-Display-Regular.otf"
                    500 -> "font/TikTok-Display-Medium.otf"
                    700 -> {
                        if (italic) "font/TikTokSansDisplay-BoldOblique.otf"
                        else "font/TikTok-Display-Bold.otf"
                    }

                    // The non-italic 900 reuses the Bold file; only the italic case has a Black
                    // file.
                    900 -> {
                        if (italic) "font/TikTokSansDisplay-BlackOblique.otf"
                        else "font/TikTok-Display-Bold.otf"
                    }

                    else -> "font/TikTok-Display-Regular.otf"
                }
            }

            3 -> { // TikTok Sans - Text
                when (weight) {
                    400 -> "font/TikTok-Text-Regular.otf"
                    500 -> "font/TikTok-Text-Medium.otf"
                    700 -> {
                        if (italic) "font/TikTokSansText-BoldOblique.otf"
                        else "font/TikTok-Text-Bold.otf"
                    }

                    900 -> {
                        if (italic) "font/TikTokSansText-BlackOblique.otf"
                        else "font/TikTok-Text-Bold.otf"
                    }

                    else -> "font/TikTok-Text-Regular.otf"
                }
            }

            else -> null
        }
    }

    /**
     * Moves step weights onto the 400/500/700/900 set used by families 2 and 3. For example, 600
     * becomes 700 and 700 becomes 900. Unknown weights become 400.
     */
    fun mapWeight(weight: Int): Int {
        return when (weight) {
            400 -> 400
            450, 500 -> 500
            600 -> 700
            700 -> 900
            else -> 400
        }
    }

}
