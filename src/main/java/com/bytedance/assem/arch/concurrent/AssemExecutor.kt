/*
 * Runs submitted tasks on a fixed pool of two to four daemon threads named assem-io-1, assem-io-2
 * and so on. Tasks beyond the busy threads wait in an unbounded queue, and idle threads end after
 * 30 seconds.
 */
package com.bytedance.assem.arch.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The assem framework's background executor: a small pool of daemon threads that end when idle.
 */
class AssemExecutor : Executor {
    private val count = AtomicInteger()

    private val pool = ThreadPoolExecutor(
        POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(),
        ThreadFactory { r -> Thread(r, "assem-io-${count.incrementAndGet()}").apply { isDaemon = true } }
    ).apply { allowCoreThreadTimeOut(true) }

    override fun execute(command: Runnable) {
        pool.execute(command)
    }

    private companion object {
        /**
         * For example, 8 cores give 4 threads and 1 core gives 2.
         */
        val POOL_SIZE = Runtime.getRuntime().availableProcessors().coerceIn(2, 4)
    }
}
