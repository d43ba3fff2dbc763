/*
 * Holds one fixed pool of four threads shared by all callers, created on the first getExecutor
 * call under a lock.
 */
package com.bytedance.tux.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SharedExecutor {
    private val executor = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createPool()
    }

    private fun createPool(): ExecutorService {
        return Executors.newFixedThreadPool(4)
    }

    fun getExecutor(): ExecutorService {
        return executor.value
    }
}
