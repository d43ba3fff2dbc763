@file:JvmName("PercentFormatter")

package com.bytedance.tux.status.loading

import android.os.Build
import android.text.TextUtils
import android.view.View
import java.util.Locale

fun formatPercent(percent: Int, space: String): String {
    val locale = Locale.getDefault()
    // getLayoutDirectionFromLocale exists from API 17; older devices treat every locale as
    // left-to-right.
    val isRtl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val direction = TextUtils.getLayoutDirectionFromLocale(locale)
        direction == View.LAYOUT_DIRECTION_RTL
    } else false
    // Arabic letter mark keeps the number and percent sign in order for right-to-left locales
    val prefix = if (isRtl) "\u061c" else ""
    // For example, 42 with a space gives "42 %".
    return "$prefix$percent${space}%"
}
