/*
 * Sets status bar colour, icon shade and fullscreen layout for an activity. It uses the generic
 * system UI flags and, on ROMs detected by RomUtils2, vendor window flags set through reflection.
 * Each path checks the API level and swallows its failures, so calls on unsupported devices simply
 * have no effect.
 */
package com.bytedance.flow.butterfly.util2

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarHelper {
    /**
     * Scales each RGB channel by 1 − level/255 and forces full opacity. White with level 51 gives
     * a factor of 0.8, and 255×0.8+0.5 truncates to 204 per channel, so the result is 0xFFCCCCCC.
     */
    private fun darkenColor(color: Int, level: Int): Int {
        val percent = 1.0f - level / 255f
        val b = (color and 0xff) * percent + 0.5
        val r = (color shr 16 and 0xff) * percent + 0.5
        val g = (color shr 8 and 0xff) * percent + 0.5
        return -0x1000000 or (r.toInt() shl 16) or (g.toInt() shl 8) or b.toInt()
    }

    /**
     * Replaces the decor view's visibility flags with fullscreen, hide-navigation and
     * layout-fullscreen plus addFlags; existing flags are not kept. A window FLAG_FULLSCREEN is
     * cleared first so that only the view flags control fullscreen.
     */
    private fun applySystemUiFlags(window: Window?, decorView: View?, addFlags: Int) {
        if (window == null || decorView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return
        }
        if (isFullscreen(window)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        val currentSystemUi = decorView.systemUiVisibility
        var systemUi = (0
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky lets swiped-in bars hide again on their own.
            systemUi = systemUi or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            // On API 28+ content is laid out into the short-edge display cutout area.
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        if (addFlags != 0) {
            systemUi = systemUi or addFlags
        }
        // The visibility is written only when it differs, which avoids a redundant layout pass.
        if (currentSystemUi != systemUi) {
            decorView.systemUiVisibility = systemUi
        }
    }

    /**
     * Returns false when there is no window, the ROM check fails, or any reflective step throws.
     * Dark sets the extra flag bit; light passes 0 with the same mask, which clears it.
     */
    private fun setMiuiDarkMode(activity: Activity, dark: Boolean): Boolean {
        try {
            val window = activity.window ?: return false
            if (!RomUtils2.isMiui()) {
                return false
            }
            val clazz = window.javaClass
            val layoutParamsCls = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParamsCls)
            val extraFlagField =
                clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (dark) {
                extraFlagField.invoke(activity.window, darkModeFlag, darkModeFlag)
            } else {
                extraFlagField.invoke(activity.window, 0, darkModeFlag)
            }
        } catch (t: Throwable) {
            return false
        }
        // The MIUI flag is already applied, so failures here still count as success
        try {
            // Dark adds 9216 and light clears 8192 through SystemUiHelper, matching
            // enableDarkIcons and disableDarkIcons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    SystemUiHelper.addFlags(activity, 9216)
                } else {
                    SystemUiHelper.clearFlags(activity, 8192)
                }
            }
        } catch (t: Throwable) {
        }
        return true
    }

    /**
     * Reads the bit and the current value from hidden LayoutParams fields, sets or clears the bit
     * on the window's attributes, and writes them back. Any failure returns false.
     */
    private fun setMeizuDarkMode(activity: Activity?, darkMode: Boolean): Boolean {
        if (activity == null || !RomUtils2.isFlyme()) {
            return false
        }
        return try {
            val lp = activity.window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (darkMode) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            // Assigning the attributes back is what applies the changed flags to the window.
            activity.window.attributes = lp
            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Below API 23 dark icons cannot be enabled (enableDarkIcons returns early), so the bar is
     * darkened to 0xFFCCCCCC instead of staying transparent.
     */
    fun applyLightStatusBar(activity: Activity?) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        var statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            statusBarColor = darkenColor(Color.WHITE, 51)
        }
        enableDarkIcons(activity)
        setStatusBarColor(activity, statusBarColor)
    }

    fun setStatusBarColor(activity: Activity?, statusBarColor: Int) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        val window = activity.window ?: return
        // Skips the write when the colour is already set.
        if (window.statusBarColor == statusBarColor) {
            return
        }
        window.statusBarColor = statusBarColor
    }

    fun isFullscreen(window: Window?): Boolean {
        if (window == null || window.attributes == null) {
            return false
        }
        // True only when the FLAG_FULLSCREEN bit is set; a null window or attributes count as not
        // fullscreen.
        return window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
    }

    fun enableDarkIcons(activity: Activity?) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
                return
            }
            // The generic flags are applied first, then each ROM-specific path. Those paths return
            // false when they do not apply, and their results are ignored.
            SystemUiHelper.addFlags(activity, 9216)
            setMiuiDarkMode(activity, true)
            setMeizuDarkMode(activity, true)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun setLayoutFullscreen(activity: Activity?) {
        if (activity == null) {
            return
        }
        val window = activity.window ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Before API 16 only the window flag is available, and it is added only if it is
            // missing.
            if (!isFullscreen(window)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } else {
            val decorView = window.decorView
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                applySystemUiFlags(window, decorView, 0)
            } else {
                // From API 19 navigation is also hidden, with layout extending beneath it.
                applySystemUiFlags(
                    window,
                    decorView,
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
            }
        }
    }

    fun disableDarkIcons(activity: Activity?) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
                return
            }
            // The exact reverse of enableDarkIcons, in the same order, with every step set to
            // light.
            SystemUiHelper.clearFlags(activity, 8192)
            setMiuiDarkMode(activity, false)
            setMeizuDarkMode(activity, false)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
