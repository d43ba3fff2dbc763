package com.bytedance.ies.powerlist

/**
 * Hooks that LifecycleDispatcher calls after it moves a cell's or chunk's lifecycle.
 */
interface PowerLifecycleCallbacks {
    fun notifyCreated() {}
    fun onStarted() {}
    fun onVisibilityChanged(isVisible: Boolean) {}
    fun onPaused() {}
    fun onStopped() {}
    fun onDestroyed() {}
}
