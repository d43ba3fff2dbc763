@file:JvmName("ProviderLog")

package com.bytedance.provider

import android.util.Log

/**
 * Debug lines of the providers; msg is only built when the tag logs at DEBUG.
 */
fun log(tag: String, msg: () -> String) {
    if (Log.isLoggable(tag, Log.DEBUG)) {
        Log.d(tag, msg())
    }
}
