package com.bytedance.tux.navigation.action

import android.content.Context
import android.view.View

/**
 * One item of a nav bar: it makes its view, which runs the click action while enabled.
 */
abstract class NavAction {

    protected var clickAction: (() -> Unit)? = null

    protected var isEnabled: Boolean = true

    fun setOnClick(action: () -> Unit): NavAction {
        clickAction = action
        return this
    }

    fun setEnabled(enabled: Boolean): NavAction {
        isEnabled = enabled
        return this
    }

    protected abstract fun onCreateView(context: Context): View

    fun createView(context: Context): View = onCreateView(context).apply {
        isEnabled = this@NavAction.isEnabled
        alpha = if (this@NavAction.isEnabled) 1f else 0.34f
        clickAction?.let { action -> setOnClickListener { if (it.isEnabled) action() } }
    }
}
