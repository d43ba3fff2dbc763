/*
 * Buffers items until flush() is first called, and afterwards passes each new item straight to the
 * handler. enqueue and flush both run their work as tasks on BackgroundExecutor, and the suspended
 * flag and the queue are read and changed only inside those tasks.
 */
package com.bytedance.android.monitorV2.event

import com.bytedance.android.monitorV2.executor.BackgroundExecutor
import com.bytedance.android.monitorV2.logger.ApmLogger
import com.bytedance.android.monitorV2.support.ErrorReporter
import java.util.LinkedList
import java.util.Queue

// Holds items while suspended; flush() drains them and lets later items go straight to the handler.
class SuspendableQueue<T>(private val handler: Consumer<T>, private val capacity: Int = 1000) {

    private val tag: String = "SuspendableQueue"

    fun interface Consumer<T> {
        fun accept(t: T)
    }

    /**
     * Starts out true, and only flush sets it to false, so suspension is never turned back on.
     */
    private var suspended: Boolean = true
    private var queue: Queue<T> = LinkedList()

    fun enqueue(t: T?) {
        if (t == null) {
            return
        }
        BackgroundExecutor.execute {
            if (suspended) {
                queue.add(t)
                // Going over capacity schedules a flush, which ends suspension for good rather
                // than dropping items.
                if (queue.size > capacity) {
                    flush()
                    ApmLogger.d(tag, "Pending list is too large! current size has more than 1000")
                }
            } else {
                handler.accept(t)
            }
        }
    }

    fun flush() {
        BackgroundExecutor.execute {
            suspended = false
            while (!queue.isEmpty()) {
                val cache = queue.poll()
                if (cache != null) {
                    try {
                        // An exception from the handler is reported and the drain continues with
                        // the next item.
                        handler.accept(cache)
                    } catch (e: Throwable) {
                        ErrorReporter.reportException(e)
                    }
                }
            }
            queue.clear()
        }
    }
}
