package com.bytedance.flow.butterfly.guix.dialog

import android.view.KeyEvent
import android.view.Window

/**
 * Wraps a dialog window's callback so that the builder's listener sees key events first; an event
 * it consumes does not reach the window.
 */
class DialogWindowCallback(private val base: Window.Callback) : Window.Callback by base {

    interface DialogWindowListener {
        fun onKeyEvent(event: KeyEvent): Boolean
    }

    private var listener: DialogWindowListener? = null

    fun setListener(listener: DialogWindowListener) {
        this.listener = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        listener?.onKeyEvent(event) == true || base.dispatchKeyEvent(event)
}
