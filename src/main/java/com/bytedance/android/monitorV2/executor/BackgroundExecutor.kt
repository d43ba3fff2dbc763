/*
 * Runs submitted blocks one at a time, in submission order, on a single background thread, and
 * sends any Throwable, whether from submission or from the block itself, to ErrorReporter instead
 * of to the caller.
 */
package com.bytedance.android.monitorV2.executor

import com.bytedance.android.monitorV2.support.ErrorReporter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 执行的任务不要在ui线程
 */
object BackgroundExecutor {
    /**
     * With only one thread, a slow block delays every block queued after it.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(function: () -> Unit) {
        try {
            executor.submit(BackgroundTaskRunnable(function))
        } catch (t: Throwable) {
            ErrorReporter.reportException(t)
        }
    }

    private class BackgroundTaskRunnable(
            private val block: () -> Unit
    ) : Runnable {
        override fun run() {
            try {
                block.invoke()
            } catch (t: Throwable) {
                ErrorReporter.reportException(t)
            }
        }
    }
}
