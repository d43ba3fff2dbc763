package com.bytedance.lynx.hybrid.utils

import java.util.concurrent.Executors

/**
 * Runs the containers' log work off the caller's thread, one task at a time in the order given.
 */
object TaskDispatcher {
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "hybrid-log").apply { isDaemon = true }
    }

    fun dispatch(task: () -> Unit) {
        executor.execute(task)
    }
}
