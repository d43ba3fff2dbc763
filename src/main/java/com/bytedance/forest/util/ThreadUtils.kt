/*
 * Sends Runnables to one of three places: a background HandlerThread, the main looper, or
 * AsyncTask's shared thread pool. Both handlers are built lazily by their factory objects, so the
 * background thread starts only when forestHandler is first used. postWhenIdle finds that thread's
 * MessageQueue once and keeps it in idleQueue. It then adds each task as a one-shot IdleHandler on
 * that queue. The run-on helpers run the task at once when the caller is already on the target
 * thread, and post it otherwise.
 */
package com.bytedance.forest.util

import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue

internal object ThreadUtils {

    /**
     * Stays null until the first postWhenIdle call; after that, every call goes straight to
     * addIdleHandler on this queue.
     */
    private var idleQueue: MessageQueue? = null

    private val mainHandler by lazy(MainHandlerFactory)
    private val forestHandler by lazy(ForestHandlerFactory)

    private object MainHandlerFactory: () -> Handler {
        override fun invoke() = createMainHandler()

        private fun createMainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    private object ForestHandlerFactory: () -> Handler {
        override fun invoke() = createForestHandler()

        private fun createForestHandler(): Handler {
            val handlerThread = HandlerThread("forest_handler_thread")
            handlerThread.start()
            return Handler(handlerThread.looper)
        }
    }

    /**
     * Looper.getQueue exists only from API 23 (M). On older versions the queue is read from inside
     * the forest thread, by the QueueRunnable, instead.
     */
    private fun ensureQueueAndPost(runnable: Runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            idleQueue = forestHandler.looper.queue
            postWhenIdle(runnable)
        } else {
            forestHandler.post(QueueRunnable(runnable))
        }
    }

    private class QueueRunnable(private val runnable: Runnable): Runnable {
        override fun run() {
            // This runs on the forest thread, so Looper.myQueue() returns that thread's queue. The
            // postWhenIdle call that follows finds idleQueue set and adds the idle handler.
            idleQueue = Looper.myQueue()
            postWhenIdle(runnable)
        }
    }

    // 目的：让runnable在新handler的idle后执行
    /** Runs [runnable] on the forest thread. */
    fun execute(runnable: Runnable) {
        forestHandler.post(runnable)
    }

    fun postWhenIdle(runnable: Runnable) {
        if (idleQueue != null) {
            idleQueue?.addIdleHandler(IdleHandlerTask(runnable))
        } else {
            ensureQueueAndPost(runnable)
        }
    }

    private class IdleHandlerTask(private val runnable: Runnable): MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            runnable.run()
            // Returning false removes this handler after it runs, so the task runs once instead of
            // on every idle period.
            return false
        }
    }

    fun runOnForestThread(runnable: Runnable) {
        // When the caller is already on the forest thread, the task runs at once instead of
        // waiting behind the caller's own message.
        if (Looper.myLooper() == forestHandler.looper) {
            runnable.run()
        } else {
            forestHandler.post(runnable)
        }
    }

    fun postDelayedOnForest(runnable: Runnable, delay: Long) {
        forestHandler.postDelayed(runnable, delay)
    }

    fun postDelayedOnMain(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    fun runOnMainThread(runnable: Runnable) {
        val main = Looper.getMainLooper()
        if (main == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun executeOnThreadPool(runnable: Runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable)
    }

    fun executeAsync(task: () -> Unit) {
        executeOnThreadPool(FunctionRunnable(task))
    }

    private class FunctionRunnable(private val task: () -> Unit): Runnable {
        override fun run() {
            task()
        }
    }

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * On the main thread the task goes to the thread pool; on any other thread it runs at once on
     * the caller's thread.
     */
    fun runInBackgroundIfMain(runnable: Runnable) {
        if (isMainThread()) {
            executeOnThreadPool(runnable)
        } else {
            runnable.run()
        }
    }
}
