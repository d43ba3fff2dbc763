package com.bytedance.sdk.xbridge.registry.core_api

/** Where web bridges handle their messages; the main thread when none is set. */
object ExecutorRegistry {
    interface TaskExecutor {
        fun execute(command: Runnable?)
    }

    @Volatile
    private var executor: TaskExecutor? = null

    fun setExecutor(executor: TaskExecutor?) {
        this.executor = executor
    }

    fun getExecutor(): TaskExecutor? = executor
}
