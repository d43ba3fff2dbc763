/*
 * Buffers log entries in memory while ALog reports that it is not initialised. ButterflyLogger
 * calls write, which sends Throwables to enqueueThrowable and everything else to enqueueMessage.
 * Both methods build an entry from the level, tag and text and append it to one shared queue. b
 * returns that queue, and c empties it and unregisters this object, so later logs are no longer
 * cached.
 */
package com.bytedance.flow.butterfly.m

import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.b_2
import com.ss.android.agilelogger.e
import com.ss.android.agilelogger.utils.FormatUtils

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 在日志模块未初始化之前，先缓存在内存中，日志模块初始化之后，消费掉并回收内存
 */
object CachingLogInterceptor : LogListener, b_2 {

    private val logQueue: Queue<e> = ConcurrentLinkedQueue<e>()

    fun enqueueMessage(level: Int, tag: String, msg: String?) {
        val item = e.a()
        item.b = level
        item.c = tag
        item.d = msg ?: ""
        item.e = FormatUtils.TYPE.MSG
        item.f = msg ?: ""
        logQueue.add(item)
    }

    override fun write(level: Int, tag: String, message: String?, obj: Any?) {
        if (obj != null && obj is Throwable) {
            enqueueThrowable(level, tag, message, obj)
        } else {
            enqueueMessage(level, tag, message)
        }
    }

    fun enqueueThrowable(level: Int, tag: String, msg: String?, throwable: Throwable) {
        val item = e.a()
        item.b = level
        item.c = tag
        item.d = msg ?: ""
        item.e = FormatUtils.TYPE.STACKTRACE_STR
        item.f = throwable
        item.g = msg ?: ""
        logQueue.add(item)
    }

    /**
     * Stays active only until ALog reports successful initialisation; after that, dispatch skips
     * this listener.
     */
    override fun isActive(): Boolean = !ALog.isInitSuccess()

    override fun b(): Queue<e> {
        ButterflyLogger.info("LogCacheIntercaptor", "[getCachedLog] mItemQueue size = ${logQueue.size}")
        return logQueue
    }

    override fun c() {
        ButterflyLogger.info("LogCacheIntercaptor", "[notifyCacheLogConsumed] recyle mItemQueue")
        logQueue.clear()
        ButterflyLogger.removeListener(this)
    }
}
