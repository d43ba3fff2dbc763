/*
 * Posts, delays and cancels runnables on one main-looper Handler created on first use, so any
 * thread can schedule main-thread work; removeCallbacks needs the same Runnable instance that was
 * posted.
 */
package com.bytedance.sdui.render.tasm.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs the renderer's callbacks and timeouts on the main thread.
 */
object HandlerUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
