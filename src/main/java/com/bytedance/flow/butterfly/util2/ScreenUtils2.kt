package com.bytedance.flow.butterfly.util2

import android.app.Activity
import android.content.Context
import android.graphics.Rect

/** The system bars' sizes, as the screens that move above the keyboard ask for them. */
object ScreenUtils2 {
    /** The navigation bar's height from the system's dimension, 0 where there is none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    /** The status bar's height from the system's dimension, 0 where there is none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    private fun systemDimen(context: Context?, name: String): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The screen's bottom part under the system's navigation bar: what the keyboard listener measures
     * while no keyboard shows, so a larger measure is a keyboard.
     */
    @JvmStatic
    fun getDisplayHeight(context: Context?): Int = getNavigationBarHeight(context)

    /** The height of the activity's window part that is not covered (by the keyboard or the system bars). */
    @JvmStatic
    fun getVisibleHeight(activity: Activity): Int {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.height()
    }
}
