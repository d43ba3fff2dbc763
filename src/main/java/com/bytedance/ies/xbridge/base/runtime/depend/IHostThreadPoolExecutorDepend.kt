package com.bytedance.ies.xbridge.base.runtime.depend

import java.util.concurrent.ExecutorService

/**
 * The host's thread pool for bridge work.
 */
interface IHostThreadPoolExecutorDepend {
    fun getNormalThreadExecutor(): ExecutorService?
}
