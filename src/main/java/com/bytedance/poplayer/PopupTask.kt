package com.bytedance.poplayer

import com.bytedance.poplayer.b.Config2
import com.bytedance.poplayer.core.HostContext
import com.bytedance.poplayer.helper.logPopupManager

/**
 * A popup that PopupManager.showPop queues: it makes the host it shows on (createContext), and tells
 * its wrapper when it has shown (markShown) and when it is done (finish), which lets the next popup
 * show. All such tasks share one scene, so they show one at a time, the highest priority first.
 */
abstract class PopupTask : PopLayer(Scene) {
    internal var host: HostContext? = null

    /** Shows the popup on [context]; [wrapper] is told when it has shown and when it is done. */
    abstract fun show(context: HostContext, wrapper: PopupTaskWrapper)

    /** The host to show on, or null when there is none (the task is then not queued). */
    open fun createContext(): HostContext? = null

    final override fun open(context: HostContext): Boolean {
        show(host ?: context, PopupTaskWrapper(this))
        return true
    }

    /** The task's own popup closes itself; nothing is held here. */
    override fun dismiss() {}

    /** The scene of the tasks shown through PopupManager.showPop. */
    object Scene : Config2 {
        override fun getHost(): HostContext? = null

        override fun isEnabled(): Boolean = true
    }
}

/**
 * What a [PopupTask] reports through while it shows.
 */
class PopupTaskWrapper internal constructor(private val task: PopupTask) {
    /** The popup is on screen. */
    fun markShown() {
        logPopupManager("shown ${task.getWrapper().taskId}")
    }

    /** The popup will not show: the next queued one may. */
    fun markSkipped() {
        logPopupManager("skipped ${task.getWrapper().taskId}")
        finish()
    }

    /** The popup is done: the next queued one may show. */
    fun finish() {
        val wrapper = task.getWrapper()
        val queue = wrapper.getQueue()
        if (queue.current === wrapper) queue.next()
    }
}
