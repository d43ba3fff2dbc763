package com.bytedance.tux.dialog

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window

/**
 * Wraps a dialog window's callback so a dialog can see its key and touch events first; an event
 * its config consumes does not reach the window.
 */
class WindowCallbackWrapper(private val base: Window.Callback) : Window.Callback by base {

    /** What a dialog wants to see of its window's events; each returns true to consume one. */
    class CallbackConfig(
        val onKeyEvent: ((KeyEvent) -> Boolean)? = null,
        val onTouchEvent: ((MotionEvent) -> Boolean)? = null
    )

    private var config: CallbackConfig? = null

    fun setCallbackConfig(config: CallbackConfig) {
        this.config = config
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        config?.onKeyEvent?.invoke(event) == true || base.dispatchKeyEvent(event)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean =
        config?.onTouchEvent?.invoke(event) == true || base.dispatchTouchEvent(event)
}
