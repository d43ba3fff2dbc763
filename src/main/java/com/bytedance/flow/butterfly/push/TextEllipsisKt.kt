/*
 * Cuts the string to maxLength characters and appends ellipsis, so "abcdef".truncate(3) gives
 * "abc...".
 */
package com.bytedance.flow.butterfly.push

fun String.truncate(maxLength: Int, ellipsis: String = "..."): String {
    return if (length > maxLength) {
        substring(0, maxLength) + ellipsis
    } else {
        this
    }
}
