/*
 * Reports whether the device runs Android 12 (API S) or later.
 */
package com.bytedance.flow.butterfly.experiment.flags

import android.os.Build

fun isAtLeastAndroid12(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
