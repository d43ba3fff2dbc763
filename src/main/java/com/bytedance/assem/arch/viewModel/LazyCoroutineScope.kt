/*
 * Builds the scope on first read of value and combines a SupervisorJob with a dispatcher on the
 * executor, so one child's failure does not cancel its siblings.
 */
package com.bytedance.assem.arch.viewModel

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 首次访问时在 [executor] 上创建 [CoroutineScope]，之后复用同一个作用域
 */
class LazyCoroutineScope(private val executor: Executor) : Lazy<CoroutineScope> {

    private var scope: CoroutineScope? = null

    override val value: CoroutineScope
        get() = scope ?: CloseableCoroutineScope(SupervisorJob() + executor.asCoroutineDispatcher())
            .also { scope = it }

    /**
     * Becomes true after the first read of value, and stays true for the life of this object.
     */
    override fun isInitialized(): Boolean {
        return scope != null
    }
}
