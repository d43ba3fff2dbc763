/*
 * Formats a count for display, showing negatives as "0" and shortening the rest.
 */
package com.fenleza.business.profile.utils

import com.bytedance.flow.butterfly.utils.toShortDisplayStr

object CountFormatter {

    fun format(count: Long): String {
        return when {
            count < 0 -> "0"
            else -> count.toShortDisplayStr()
        }
    }
}
