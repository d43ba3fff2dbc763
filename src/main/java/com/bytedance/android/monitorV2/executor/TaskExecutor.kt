/*
 * Offers two ways to run work off the UI thread through one lazily built thread pool, and one way
 * to run work on the main thread through a Handler. Blocks are wrapped so that an Exception goes
 * to ErrorReporter instead of escaping to the pool or the main looper.
 */
package com.bytedance.android.monitorV2.executor

import android.os.Handler
import android.os.Looper
import com.bytedance.android.monitorV2.util.GuardedRunnable
import com.bytedance.android.monitorV2.support.ErrorReporter
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskExecutor {

    private var executor: ExecutorService? = null

    private var corePoolSize: Int = 4

    private var maxPoolSize: Int = 8

    private var keepAliveSeconds: Long = 15

    /**
     * Bound to the main looper, so it can be built from whatever thread first touches this object.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Synchronized so that concurrent first calls build only one pool; the size and keep-alive
     * fields are read only here, when the pool is created.
     */
    @Synchronized
    fun getExecutor(): ExecutorService {
        if (executor == null) {
            executor = ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    keepAliveSeconds,
                    TimeUnit.SECONDS,
                    LinkedBlockingQueue(),
                    ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return executor!!
    }

    /**
     * 在非ui线程，执行后台任务
     */
    fun execute2(runnable: Runnable) {
        getExecutor().execute(GuardedRunnable(runnable))
    }

    /**
     * 在非ui线程，执行后台任务
     */
    fun executeTask(function: () -> Unit) {
        // SafeTaskRunnable catches Exception, not Throwable, so an Error thrown by the block still
        // reaches the pool thread.
        getExecutor().execute(SafeTaskRunnable(function))
    }

    /**
     * 在ui线程，执行任务
     */
    fun postToMain(function: () -> Unit) {
        mainHandler.post(PostedTaskRunnable(function))
    }

    private class SafeTaskRunnable(
        private val block: () -> Unit
    ) : Runnable {
        override fun run() {
            try {
                block.invoke()
            } catch (e: Exception) {
                ErrorReporter.reportException(e)
            }
        }
    }

    private class PostedTaskRunnable(
        private val block: () -> Unit
    ) : Runnable {
        override fun run() {
            try {
                block.invoke()
            } catch (e: Exception) {
                ErrorReporter.reportException(e)
            }
        }
    }

}
