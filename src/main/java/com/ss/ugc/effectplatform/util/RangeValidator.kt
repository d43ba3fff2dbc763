/*
 * Checks that [start, end) is a non-empty range inside a non-empty string: "abc" accepts 0 to 3
 * but rejects 1 to 1.
 */
package com.ss.ugc.effectplatform.util

internal object RangeValidator {
    fun isValidRange(str: String, start: Int, end: Int): Boolean {
        if (StringUtils.isNullOrEmpty(str)) return false
        return start >= 0 && end >= 0 && start < end && start < str.length && end <= str.length
    }
}
