package com.bytedance.tux.bar

import android.app.Activity
import android.view.View

/**
 * The UI library's status-bar styler: a page picks its bar colour and whether the bar's icons are
 * dark (a light bar), then commits them to its window.
 */
object DialogLifecycleBinder {

    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    class Builder internal constructor(private val activity: Activity) {
        private var color: Int? = null
        private var light = false

        fun barColor(color: Int): Builder = apply { this.color = color }

        fun lightBar(light: Boolean): Builder = apply { this.light = light }

        fun build(): Builder = this

        fun commit() {
            val window = activity.window ?: return
            color?.let { window.statusBarColor = it }
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
