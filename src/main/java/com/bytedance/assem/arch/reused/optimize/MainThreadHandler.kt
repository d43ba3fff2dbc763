package com.bytedance.assem.arch.reused.optimize

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handler on the main looper that collects pending tasks and posts them
 * to the front of the queue, which means the last posted task will be executed at first.
 */
internal object MainThreadHandler : Handler(Looper.getMainLooper()) {
    val pendingTasks: CopyOnWriteArrayList<Runnable> by lazy {
        CopyOnWriteArrayList<Runnable>()
    }

    private val flushTask = object : Runnable {
        override fun run() {
            flush()
        }
    }

    fun enqueue(task: Runnable) {
        pendingTasks.add(task)
        // Removing first keeps at most one flushTask queued, so several enqueue calls before it
        // runs lead to one flush.
        removeCallbacks(flushTask)
        postAtFrontOfQueue(flushTask)
    }

    fun flush() {
        // Each task goes to the queue front in turn, so with A then B queued, B runs before A.
        pendingTasks.toList().forEach {
            postAtFrontOfQueue(it)
            pendingTasks.remove(it)
        }
    }
}
