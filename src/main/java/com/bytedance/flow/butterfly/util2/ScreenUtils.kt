/*
 * Reports screen size, density and status bar height. getScreenWidth and getScreenHeight share a
 * cache that initScreenSize fills in one pass, so a call to either one fills both. initScreenSize
 * reads the real size of the window manager's default display, or resource display metrics if no
 * WindowManager is returned. The getSystem* functions and iSystem* properties skip the cache and
 * read Resources.getSystem() on every call. DimensionUtils' adapted conversions depend on
 * iSystemScreenWidth.
 */
package com.bytedance.flow.butterfly.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager

import com.ss.android.agilelogger.ALog

object ScreenUtils {

    /**
     * -1 means the size has not been measured. Once a positive value is stored, it is returned
     * without measuring again.
     */
    private var screenWidth = -1
    private var screenHeight = -1

    @JvmStatic
    fun getScreenWidth(context: Context?) : Int {
        if (screenWidth > 0) {
            Log.d("ScreenUtils", "screenWidth: $screenWidth")
            return screenWidth
        }
        // With nothing cached and no context, the result is 0 rather than -1.
        if (context == null) return 0
        initScreenSize(context)
        // If measuring failed, the -1 is clamped to 0 and the cache stays unset, so the next call
        // tries again.
        return screenWidth.let { if (it > 0) it else 0 }
    }

    @JvmStatic
    fun getScreenHeight(context: Context?) : Int {
        if (screenHeight > 0) {
            Log.d("ScreenUtils", "screenHeight: $screenHeight")
            return screenHeight
        }
        if (context == null) return 0
        initScreenSize(context)
        return screenHeight.let { if (it > 0) it else 0 }
    }

    /** The width of the device's display, from the system's resources (no context needed). */
    @JvmStatic
    fun getSystemScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getSystemScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    private fun initScreenSize(context: Context?) {
        if (context == null) return

        try {
            // If the system service is missing or not a WindowManager, the context's display
            // metrics are used instead and the function returns early.
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: run {
                val dm: DisplayMetrics = context.resources.displayMetrics
                Log.d("ScreenUtils", "initScreenSize: ${dm.widthPixels}, ${dm.heightPixels}")
                screenWidth = dm.widthPixels
                screenHeight = dm.heightPixels
                return
            }
            // A null default display leaves both cached values at their previous state.
            val display: Display = wm.defaultDisplay ?: return
            val size: Point = Point()

            // On API 17 and above, getRealSize includes areas that getSize leaves out, such as
            // system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size)
            } else {
                display.getSize(size)
            }
            Log.d("ScreenUtils", "initScreenSize: $size")
            screenWidth = size.x
            screenHeight = size.y

        } catch (e: Exception) {
            // An exception is only logged, and the cached values are left as they were.
            ALog.w("ScreenUtils", e)
        }
    }

    val statusBarHeight: Int
        get() {
            val resources: Resources = Resources.getSystem()
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            val height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            Log.d("ScreenUtils", "StatusBarHeight: $height")
            // Falls back to 25 dp when the resource is missing or its size is zero.
            return if (height > 0) height else 25.dpToPx
        }

    val screenDensity: Float
        get() {
            val resources = Resources.getSystem()
            val density = resources.displayMetrics.density
            Log.d("ScreenUtils", "ScreenDensity: $density")
            return density
        }

    /**
     * Returns the same value as getSystemScreenWidth, but logs on each read.
     */
    val iSystemScreenWidth: Int
        get() {
            val resources = Resources.getSystem()
            val width = resources.displayMetrics.widthPixels
            Log.d("ScreenUtils", "ScreenWidth: $width")
            return width
        }

    val iSystemScreenHeight: Int
        get() {
            val resources = Resources.getSystem()
            val height = resources.displayMetrics.heightPixels
            Log.d("ScreenUtils", "ScreenHeight: $height")
            return height
        }
}
