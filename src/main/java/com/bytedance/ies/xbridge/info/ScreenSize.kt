/*
 * Reads the device's screen width and height in pixels once and keeps them in process-wide fields
 * for later calls. Each getter first returns its cached value if it is positive. Otherwise, given
 * a non-null Context, it calls updateScreenSize, which fills both fields together, and returns 0
 * if the field is still not positive. Once a positive value is stored it is never read again from
 * the system, so a later rotation or display change does not update it.
 */
package com.bytedance.ies.xbridge.info

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.bytedance.frameworks.apm.trace.MethodCollector

object ScreenSize {
    /**
     * -1 means not yet read, and the getters treat any value of 0 or below as missing.
     */
    private var screenWidth = -1
    private var screenHeight = -1

    private fun updateScreenSize(context: Context) {
        MethodCollector.i(30927)
        try {
            // When no WindowManager is returned, the else branch reads the size from the resource
            // display metrics instead.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager != null) {
                @Suppress("DEPRECATION")
                val display = windowManager.defaultDisplay
                val size = Point()
                // A null display returns early and leaves both fields unchanged, so the getters
                // report 0.
                if (display == null) {
                    MethodCollector.o(30927)
                    return
                }
                // On API 17 and later getRealSize gives the full physical size including system
                // bars; older versions only have getSize, which leaves them out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(size)
                } else {
                    display.getSize(size)
                }
                screenHeight = size.y
                screenWidth = size.x
            } else {
                val resources = context.resources
                val displayMetrics = resources.displayMetrics
                screenHeight = displayMetrics.heightPixels
                screenWidth = displayMetrics.widthPixels
            }
        } catch (ignored: Exception) {
        }
        MethodCollector.o(30927)
    }

    /**
     * get screen height
     */
    fun getScreenHeight(context: Context?): Int {
        MethodCollector.i(30954)
        if (screenHeight > 0) {
            MethodCollector.o(30954)
            return screenHeight
        }
        if (context == null) {
            MethodCollector.o(30954)
            return 0
        }
        updateScreenSize(context)
        var i: Int = 0
        // After a skipped or failed update the field can still be -1, which is mapped to 0 rather
        // than returned.
        if (screenHeight <= 0) {
            i = 0
        } else {
            i = screenHeight
        }
        MethodCollector.o(30954)
        return i
    }

    /**
     * get screen width
     */
    fun getScreenWidth(context: Context?): Int {
        MethodCollector.i(31025)
        if (screenWidth > 0) {
            MethodCollector.o(31025)
            return screenWidth
        }
        if (context == null) {
            MethodCollector.o(31025)
            return 0
        }
        updateScreenSize(context)
        var i: Int = 0
        if (screenWidth <= 0) {
            i = 0
        } else {
            i = screenWidth
        }
        MethodCollector.o(31025)
        return i
    }
}
