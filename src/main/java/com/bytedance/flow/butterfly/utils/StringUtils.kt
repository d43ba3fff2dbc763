package com.bytedance.flow.butterfly.utils

/**
 * Text measures for the tracking params.
 */
object StringUtils {
    /** The text's length in characters (code points: an emoji outside the BMP counts once). */
    @JvmStatic
    fun getTextLength(text: String?): Int = text?.let { it.codePointCount(0, it.length) } ?: 0
}
