/*
 * Collects a status bar colour and applies it to the activity's window on commit().
 */
package com.bytedance.tux.systembar

import android.app.Activity
import androidx.annotation.ColorInt

/**
 * Styles an activity's status bar: `from(activity).barColor(color).commit()` gives the bar that
 * colour.
 */
class SystemBarStyler private constructor(private val activity: Activity) {

    @ColorInt
    private var color: Int? = null

    fun barColor(@ColorInt color: Int): SystemBarStyler {
        this.color = color
        return this
    }

    fun commit() {
        // Without barColor(), or with no window, commit() changes nothing.
        color?.let { activity.window?.statusBarColor = it }
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): SystemBarStyler = SystemBarStyler(activity)
    }
}
