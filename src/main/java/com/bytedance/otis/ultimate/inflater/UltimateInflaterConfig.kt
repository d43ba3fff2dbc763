/*
 * Builds an immutable configuration for the inflater through its Builder, whose setters validate
 * their input and return the Builder so calls chain. The Builder collects the context, theme id,
 * executor with an optional thread priority, monitor and two cache keep-alive times. build()
 * resolves the application context and picks the executor: the caller's executor, or else a
 * shared, lazily created thread pool. A set priority wraps that executor in PriorityExecutor. Only
 * build() can create the config, because its constructor is private.
 */
package com.bytedance.otis.ultimate.inflater

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.bytedance.otis.ultimate.inflater.internal.concurrent.executor.PriorityExecutor

class UltimateInflaterConfig private constructor(
    private val applicationContext: Context,
    private val applicationThemeId: Int,
    private val executor: Executor,
    private val monitor: UltimateInflaterMonitor?,
    private val creatingCacheKeepAliveTime: Long,
    private val readyCacheKeepAliveTime: Long,
    private val lifecycleOwnerFactories: List<Any>
) {
    class Builder(context: Context) {

        private val context: Context = context

        private var themeId: Int = 0
        private var executor: Executor? = null
        private var priority: Int? = null
        private var monitor: UltimateInflaterMonitor? = null
        /**
         * Both keep-alive times default to 60,000 ms (1000 * 60) until a setter replaces them.
         */
        private var creatingCacheKeepAliveTime: Long = Builder.DEFAULT_KEEP_ALIVE_TIME_MS
        private var readyCacheKeepAliveTime: Long = Builder.DEFAULT_KEEP_ALIVE_TIME_MS

        private val lifecycleOwnerFactories: MutableList<Any> = mutableListOf()

        private fun resolveApplicationContext(): Context {
            MethodCollector.i(17126)
            // Throws IllegalStateException when the context yields no application context; this
            // happens at build() time, not when the Builder is created.
            val applicationContext = context.applicationContext ?: throw IllegalStateException(
                "Cannot get application context from context : $context"
            )
            MethodCollector.o(17126)
            return applicationContext
        }

        fun setCreatingCacheKeepAliveTime(time: Long, unit: TimeUnit): Builder {
            MethodCollector.i(17193)
            // The value is converted to milliseconds before the check, so negatives are rejected
            // in any unit: -1 SECONDS becomes -1000 and throws, while zero is accepted.
            val pendingCacheKeepAliveTime = unit.toMillis(time)
            if (pendingCacheKeepAliveTime < 0) {
                throw java.lang.IllegalStateException("pendingCacheKeepAliveTime < 0.")
            }

            creatingCacheKeepAliveTime = pendingCacheKeepAliveTime
            MethodCollector.o(17193)
            return this
        }

        fun setReadyCacheKeepAliveTime(time: Long, unit: TimeUnit): Builder {
            MethodCollector.i(17194)
            val readyCacheKeepAliveTime = unit.toMillis(time)
            if (readyCacheKeepAliveTime < 0) {
                throw java.lang.IllegalStateException("readyCacheKeepAliveTime < 0.")
            }

            this.readyCacheKeepAliveTime = readyCacheKeepAliveTime
            MethodCollector.o(17194)
            return this
        }

        fun setMonitor(monitor: UltimateInflaterMonitor): Builder {
            MethodCollector.i(17192)
            this.monitor = monitor
            MethodCollector.o(17192)
            return this
        }

        /**
         *  设置工作线程以及优先级
         *
         *  @param threadPriority 线程优先级，取值范围 [-20, 19]
         */
        fun setExecutorWithPriority(executor: Executor, threadPriority: Int): Builder {
            MethodCollector.i(17172)
            // Both ends are inclusive, so -20 and 19 pass and 20 throws. A rejected call leaves
            // the earlier executor and priority unchanged.
            if (threadPriority < -20 || threadPriority > 19) {
                throw java.lang.IllegalArgumentException("priority must in [-20, 19]")
            }
            this.executor = executor
            this.priority = threadPriority
            MethodCollector.o(17172)
            return this
        }

        fun build(): UltimateInflaterConfig {
            MethodCollector.i(17195)
            // A priority is only set together with an executor, so the shared default pool is
            // never wrapped in PriorityExecutor.
            var executor: Executor = this.executor ?: defaultExecutor
            val priority = this.priority
            if (priority != null) {
                executor = PriorityExecutor(
                    executor,
                    priority
                )
            }
            val config = UltimateInflaterConfig(
                    applicationContext = resolveApplicationContext(),
                    applicationThemeId = themeId,
                    executor = executor,
                    monitor = monitor,
                    creatingCacheKeepAliveTime = creatingCacheKeepAliveTime,
                    readyCacheKeepAliveTime = readyCacheKeepAliveTime,
                    lifecycleOwnerFactories = Collections.unmodifiableList(lifecycleOwnerFactories)
            )
            MethodCollector.o(17195)
            return config
        }


        companion object {
            private const val DEFAULT_KEEP_ALIVE_TIME_MS = 1000 * 60L
            private val defaultExecutor: Executor by lazy { DefaultExecutorFactory.createThreadPool() }
        }

        private object DefaultExecutorFactory {

            fun createThreadPool(): ThreadPoolExecutor {
                MethodCollector.i(17138)
                // Uses one fewer than the processor count, but at least 1: eight processors give
                // 7, and one processor gives 1.
                val corePoolSize =  max(
                    Runtime.getRuntime()
                            .availableProcessors() - 1, 1)
                // Core size 0 with a SynchronousQueue means tasks are never queued. Each task
                // needs a free thread, up to corePoolSize threads as the maximum; beyond that,
                // execute throws RejectedExecutionException. Idle threads end after 10 seconds.
                val threadPoolExecutor = ThreadPoolExecutor(
                        0,
                        corePoolSize,
                        10,
                        TimeUnit.SECONDS,
                        SynchronousQueue()
                )
                // This call is legal only because the keep-alive above is positive; with zero it
                // would throw IllegalArgumentException.
                threadPoolExecutor.allowCoreThreadTimeOut(true)
                MethodCollector.o(17138)
                return threadPoolExecutor
            }
        }
    }
}
