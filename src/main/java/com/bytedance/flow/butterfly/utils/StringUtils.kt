package com.bytedance.flow.butterfly.utils

object StringUtils {
    /** The text's length in characters as a reader counts them (a surrogate pair is one). */
    fun getTextLength(text: String): Int = text.codePointCount(0, text.length)
}
