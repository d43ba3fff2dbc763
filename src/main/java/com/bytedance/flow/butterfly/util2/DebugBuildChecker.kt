/*
 * Tells whether the running app is marked debuggable by testing FLAG_DEBUGGABLE in its
 * ApplicationInfo flags; a null context gives false.
 */
package com.bytedance.flow.butterfly.util2

import android.content.Context
import android.content.pm.ApplicationInfo

object DebugBuildChecker {
    fun isDebuggable(context: Context?): Boolean {
        var debuggable = false

        context?.let {
            if (0 != (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
                debuggable = true
            }
        }
        return debuggable
    }
}
