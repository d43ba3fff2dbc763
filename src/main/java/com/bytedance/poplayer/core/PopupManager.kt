package com.bytedance.poplayer.core

import android.app.Activity
import android.content.Context

/**
 * Holds the popup layer's settings from the app's start on.
 */
object PopupManager {
    @Volatile
    private var config: PopupConfig = PopupConfig.Builder().build()

    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context, config: PopupConfig) {
        this.context = context.applicationContext ?: context
        this.config = config
    }

    /** The activity now on top, as the app's provider finds it. */
    @JvmStatic
    fun topActivity(): Activity? = config.topActivityProvider()
}
