/*
 * String helpers that accept null and treat null and empty alike, so isEqual(null, "") is true.
 */
package com.ss.ugc.effectplatform.util

object StringUtils {
    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.length == 0
    }

    fun isEqual(str1: String?, str2: String?): Boolean {
        return if (isNullOrEmpty(str1) && isNullOrEmpty(str2)) {
            true
        } else {
            str1 == str2
        }
    }
}
