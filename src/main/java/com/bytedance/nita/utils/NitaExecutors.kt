package com.bytedance.nita.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Where pre-inflation runs: a worker pool and the main handler, and each thread's inflaters by
 * context (an inflater is not safe to share across threads).
 */
object NitaExecutors {
    @get:JvmName("executorService")
    val executor: ExecutorService by lazy {
        Executors.newFixedThreadPool(2) { r -> Thread(r, "nita-inflate").apply { isDaemon = true } }
    }

    @JvmStatic
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val caches = WeakHashMap<Thread, ThreadCache>()

    @JvmStatic
    fun getExecutor(): ExecutorService = executor

    @JvmStatic
    fun threadCache(thread: Thread): ThreadCache = synchronized(caches) {
        caches.getOrPut(thread) { ThreadCache() }
    }

    class ThreadCache internal constructor() {
        private val inflaters = WeakHashMap<Context, LayoutInflater>()

        fun inflater(context: Context): LayoutInflater = synchronized(inflaters) {
            inflaters.getOrPut(context) { LayoutInflater.from(context).cloneInContext(context) }
        }

        /** Forgets this thread's inflater for the context. */
        fun release(context: Context) {
            synchronized(inflaters) { inflaters.remove(context) }
        }
    }
}
