/*
 * Detects the device ROM by the presence of a system class, caching the result, and by fields of
 * Build. StatusBarHelper uses both checks to pick its status-bar paths.
 */
package com.bytedance.flow.butterfly.util2

import android.os.Build
import android.text.TextUtils

import java.util.Locale

object RomUtils2 {
    /**
     * The two flags cache the result, so the class lookup happens only on the first call.
     */
    private var miuiChecked = false
    private var miuiDetected = false

    fun isMiui(): Boolean {
        if (!miuiChecked) {
            try {
                // A successful lookup means detected; a lookup failure is swallowed and caches
                // false.
                Class.forName("miui.os.Build")?.also {
                    miuiDetected = true
                    miuiChecked = true
                    return true
                }
            } catch (e: Exception) {
            }
            miuiChecked = true
        }
        return miuiDetected
    }

    fun isFlyme(): Boolean {
        // Not cached. True when Build.USER equals the keyword ignoring case, or when Build.DISPLAY
        // contains it after lower-casing.
        return "flyme".equals(Build.USER, true) || (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.lowercase(Locale.getDefault()).indexOf("flyme") > -1)
    }
}
