package com.bytedance.lynx.hybrid.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager
import android.view.accessibility.AccessibilityManager
import java.util.Locale

/**
 * The device facts that pages read: screen sizes (px, and dp through pxToDp), status bar, model,
 * system, language and modes.
 */
object HybridViewUtils {
    /** Screen-size modes: the whole screen, or the part the app's window gets. */
    const val SCREEN_SIZE_WINDOW = 0
    const val SCREEN_SIZE_REAL = 1

    @JvmStatic
    fun getScreenWidth(context: Context?, mode: Int = SCREEN_SIZE_WINDOW): Int =
        context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun getScreenHeight(context: Context?, mode: Int = SCREEN_SIZE_WINDOW): Int {
        val height = context?.resources?.displayMetrics?.heightPixels ?: 0
        return if (mode == SCREEN_SIZE_REAL) height + getStatusBarHeight(context) else height
    }

    /** The width in px; a full-screen page has the same width. */
    @JvmStatic
    fun getScreenWidthPx(context: Context?, isFullScreen: Boolean): Int = getScreenWidth(context)

    /** The height in px; a full-screen page also gets the status bar's height. */
    @JvmStatic
    fun getScreenHeightPx(context: Context?, isFullScreen: Boolean): Int =
        getScreenHeight(context, if (isFullScreen) SCREEN_SIZE_REAL else SCREEN_SIZE_WINDOW)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeightPx(context: Context?): Int = getStatusBarHeight(context)

    /** px to dp, rounded; 0 without a context. */
    @JvmStatic
    fun pxToDp(px: Int, context: Context?): Int {
        val density = context?.resources?.displayMetrics?.density ?: return 0
        return if (density <= 0f) 0 else Math.round(px / density)
    }

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A large screen counts as a pad. */
    @JvmStatic
    fun isPad(context: Context?): Boolean {
        val layout = context?.resources?.configuration?.screenLayout ?: return false
        return (layout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun isLowPowerMode(context: Context?): Boolean =
        (context?.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false

    @JvmStatic
    fun isAccessibleMode(context: Context?): Boolean =
        (context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled
            ?: false

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getOs(): String = "android"

    @JvmStatic
    fun getOsName(): String = "android"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language
}
