package com.bytedance.poplayer.core

import android.app.Activity
import android.content.Context
import com.bytedance.poplayer.PopLayerQueue
import com.bytedance.poplayer.PopupTask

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

    /**
     * Queues [task] on the host it makes; false when it makes none. It shows once the tasks before
     * it (by priority, then by arrival) are done.
     */
    @JvmStatic
    fun showPop(task: PopupTask): Boolean {
        val host = task.createContext() ?: return false
        task.host = host
        PopLayerQueue.of(PopupTask.Scene, host).add(task)
        return true
    }

    /** Drops the queued or showing tasks of [type]; when one was showing, the next one shows. */
    @JvmStatic
    fun removeTask(type: Class<out PopupTask>) {
        val queue = PopLayerQueue.find(PopupTask.Scene) ?: return
        val showing = queue.current?.popup()
        queue.pendingWrappers().map { it.popup() }.filter { type.isInstance(it) }.forEach { it.release() }
        if (showing != null && type.isInstance(showing)) {
            showing.release()
            queue.next()
        }
    }
}
