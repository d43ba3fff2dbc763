package com.bytedance.poplayer

import com.bytedance.poplayer.b.Config2
import com.bytedance.poplayer.core.HostContext
import com.bytedance.poplayer.helper.PopupEventReporter
import com.bytedance.poplayer.helper.ShowFailCode
import com.bytedance.poplayer.helper.logPopupManager
import java.util.PriorityQueue

/**
 * The popups of one scene on its host: one shows at a time, the highest priority first and, at
 * equal priority, the first added. A popup that cannot show is reported and skipped.
 */
class PopLayerQueue private constructor(val scene: Config2, private val host: HostContext) {
    private val pending = PriorityQueue<TaskWrapper>(4) { a, b ->
        val p = b.popup().getPriority() - a.popup().getPriority()
        if (p != 0) p else a.order - b.order
    }

    var current: TaskWrapper? = null
        private set

    @Synchronized
    fun add(popLayer: PopLayer): TaskWrapper {
        val wrapper = TaskWrapper(popLayer, this)
        popLayer.attach(wrapper)
        pending.add(wrapper)
        if (current == null) {
            next()
        } else {
            PopupEventReporter.reportPendingPop(runningScenes(), scene)
        }
        return wrapper
    }

    /** Shows the next pending popup, if any; the one showing so far is taken as done. */
    @Synchronized
    fun next() {
        current?.let { PopupEventReporter.reportDismiss(it) }
        current = null
        while (true) {
            val wrapper = pending.poll() ?: return
            // Current while it opens, so a popup that finishes at once moves the queue on itself.
            current = wrapper
            val opened = try {
                wrapper.popup().open(host)
            } catch (e: Exception) {
                if (current === wrapper) current = null
                PopupEventReporter.reportShowFailed(wrapper, scene.getName(), ShowFailCode.POPUP_SHOW_EXCEPTION, e.toString())
                continue
            }
            if (current !== wrapper) {
                return
            }
            if (opened) {
                logPopupManager("show ${wrapper.taskId} in ${scene.getName()}")
                PopupEventReporter.reportShowStart(wrapper)
                return
            }
            current = null
            PopupEventReporter.reportShowFailed(wrapper, scene.getName(), ShowFailCode.POPUP_STATE_ERROR, "nothing to show")
        }
    }

    @Synchronized
    internal fun remove(popLayer: PopLayer) {
        pending.removeAll { it.popup() === popLayer }
        if (current?.popup() === popLayer) {
            current = null
        }
    }

    @Synchronized
    fun pendingWrappers(): List<TaskWrapper> = pending.sortedWith(pending.comparator())

    companion object {
        private val queues = LinkedHashMap<Config2, PopLayerQueue>()

        /** The queue of scene, made on first use with the host its popups show on. */
        @JvmStatic
        @Synchronized
        fun of(scene: Config2, host: HostContext): PopLayerQueue {
            return queues.getOrPut(scene) { PopLayerQueue(scene, host) }
        }

        @JvmStatic
        @Synchronized
        fun find(scene: Config2): PopLayerQueue? = queues[scene]

        @JvmStatic
        @Synchronized
        fun all(): List<PopLayerQueue> = queues.values.toList()

        @JvmStatic
        fun runningScenes(): Set<Config2> = all().filter { it.current != null }.mapTo(LinkedHashSet()) { it.scene }
    }
}
