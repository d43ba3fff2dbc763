package com.bytedance.flow.butterfly.util2

import android.content.Context

/** The system bars' sizes, as the screens that move above the keyboard ask for them. */
object ScreenUtils2 {
    /** The navigation bar's height from the system's dimension, 0 where there is none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
