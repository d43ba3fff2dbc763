/*
 * Formats a number in short compact decimal notation for the device's default language and logs
 * how long the formatting took.
 */
package com.bytedance.flow.butterfly.utils

import com.bytedance.android.infra.bddigit.api.NumberFormatter
import com.bytedance.android.infra.bddigit.api.obj.BDNumberFormatOptions
import com.ss.android.agilelogger.ALog
import java.util.Locale

fun Number.toShortDisplayStr(): String {
    val startTime = System.currentTimeMillis()
    // A null formatter result becomes an empty string, so callers always get a non-null String.
    val result = NumberFormatter.format(this, BDNumberFormatOptions(BDNumberFormatOptions.Style.DECIMAL,
        BDNumberFormatOptions.Notation.COMPACT, BDNumberFormatOptions.CompactDisplay.SHORT), Locale.getDefault().language, 1)?.toString() ?: ""
   ALog.d("NumberUtils", "getShortDisplayStr time: ${System.currentTimeMillis() - startTime}")

    return result
}
