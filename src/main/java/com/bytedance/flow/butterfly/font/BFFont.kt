/*
 * Defines the integer-coded font options: italic styles for Chinese and English text, an anchor
 * language and the categories of font debug info. The fromValue lookups never fail on unknown
 * numbers and fall back to NO_ITALIC.
 */
package com.bytedance.flow.butterfly.font

object BFFont {

    enum class ChineseItalic(val value: Int) {
        NO_ITALIC(0),
        CHINESE_ITALIC_ANGLE_1(1),
        CHINESE_ITALIC_ANGLE_3(2),
        ;

        companion object {
            /**
             * Value 2 maps to CHINESE_ITALIC_ANGLE_3. Any value other than 1 or 2, including
             * negatives, gives NO_ITALIC.
             */
            fun fromValue(value: Int): ChineseItalic {
                return when (value) {
                    1 -> CHINESE_ITALIC_ANGLE_1
                    2 -> CHINESE_ITALIC_ANGLE_3
                    else -> NO_ITALIC
                }
            }
        }
    }

    enum class EnglishItalic(val value: Int) {
        NO_ITALIC(0),
        ENGLISH_ITALIC(1),
        ;

        companion object {
            /**
             * Only 1 yields ENGLISH_ITALIC, so fromValue(7) returns NO_ITALIC.
             */
            fun fromValue(value: Int): EnglishItalic {
                return when (value) {
                    1 -> ENGLISH_ITALIC
                    else -> NO_ITALIC
                }
            }
        }
    }

    enum class AnchorLanguage(val value: Int) {
        CHINESE(1),
        ENGLISH(2),
        ;

        companion object
    }

    enum class DebugInfoType {
        TEXT_SIZE,
        TEXT_WEIGHT,
        FONT_FAMILY,
        FONT_FILE,
    }
}
