/*
 * Italic options whose integer values the config builders compare against directly, so these
 * numbers must stay stable.
 */
package com.ss.android.ugc.aweme.tux.theme.font

object TuxFont {
    enum class EnglishItalic(val value: Int) {
        NO_ITALIC(0),
        ENGLISH_ITALIC(1);

        companion object
    }

    enum class ChineseItalic(val value: Int) {
        NO_ITALIC(0),
        CHINESE_ITALIC_ANGLE_1(1),
        CHINESE_ITALIC_ANGLE_3(2);

        companion object
    }
}
