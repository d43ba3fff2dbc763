/*
 * Finds the Activity behind a Context by following ContextWrapper base contexts until one is an
 * Activity. It returns null if the chain ends first.
 */
package com.bytedance.lynx.hybrid.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.tryGetActivity(): Activity? {
    var itContext: Context? = this
    while (itContext != null) {
        if (itContext is Activity) {
            return itContext
        } else if (itContext is ContextWrapper) {
            itContext = itContext.baseContext
        } else {
            return null
        }
    }
    return null
}
