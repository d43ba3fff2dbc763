/*
 * Mutable event parameters holding a duration, a scene and a main-thread flag, which Tracker fills
 * in before dispatch.
 */
package com.bytedance.tracker

open class DefaultEventParams : EventParams {
    private var duration: Long = 0
    private var scene = "default"
    private var mainThread = true
    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    fun setMainThread(mainThread: Boolean) {
        this.mainThread = mainThread
    }
}
