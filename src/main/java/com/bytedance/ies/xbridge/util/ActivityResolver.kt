/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers through baseContext.
 */
package com.bytedance.ies.xbridge.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityResolver {
    /**
     * Returns null for null input, or when the chain reaches a Context that is neither an Activity
     * nor a ContextWrapper.
     */
    fun findActivity(context: Context?): Activity? {
        var context: Context? = context
        while (context != null) {
            if (context is Activity) {
                return context
            }
            context = if (context is ContextWrapper) {
                context.baseContext
            } else {
                return null
            }
        }

        return null
    }
}
