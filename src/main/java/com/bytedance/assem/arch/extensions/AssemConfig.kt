/*
 * Holds process-wide switches and hooks in one singleton, and chooses the executor used for
 * background work. The flags and hooks are plain mutable vars with no locking, and other code such
 * as AssemLog reads them at the moment it runs.
 */
package com.bytedance.assem.arch.extensions

import com.bytedance.assem.arch.concurrent.AssemExecutor
import com.bytedance.assem.arch.concurrent.AssemHandler
import java.util.concurrent.Executor

object AssemConfig {
    var enabled: Boolean = true

    var enableLog: Boolean = false

    var enableTrace: Boolean = false

    var enableMonitor: Boolean = false

    var enableCache: Boolean = false

    var enableAsync: Boolean = false

    var enableReuse: Boolean = false

    var enableRetry: Boolean = false

    var enableMetrics: Boolean = false

    var enableDebug: Boolean = false

    var enableWarmup: Boolean = false

    var enableProvider: Boolean = false

    var enableSafeMode: Boolean = false

    var enableStrict: Boolean = false

    var lifecycleObserver: LifecycleEventCallback? = null

    var tracker: AssemTracker? = null

    var logger: AssemLogger? = null

    /**
     * Created once on first access, and kotlin.lazy synchronizes that first creation by default.
     */
    private val executorLazy = kotlin.lazy { AssemExecutor() }

    private val handlerLazy = kotlin.lazy { AssemHandler() }

    private var cpuExecutor: Executor? = null

    private var ioExecutor: Executor? = null

    /**
     * Falls back from cpuExecutor to ioExecutor, then to the lazily built shared AssemExecutor.
     */
    fun getExecutor(): Executor = cpuExecutor ?: getIoExecutor()

    fun getIoExecutor(): Executor = ioExecutor ?: executorLazy.value
}
