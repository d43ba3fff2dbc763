/*
 * Logs through ALog and also passes each call to the registered listeners, each of which receives
 * it only while its isActive returns true. Initialisation registers CachingLogInterceptor both as
 * a listener and as ALog's cache callback, so messages logged before ALog is ready can be queued
 * there.
 */
package com.bytedance.flow.butterfly.m

import com.ss.android.agilelogger.ALog

import java.util.concurrent.CopyOnWriteArraySet

object ButterflyLogger {

    /**
     * Copy-on-write set, so removeListener, even when called from a listener during dispatch,
     * cannot disturb an iteration already in progress.
     */
    private val listeners = CopyOnWriteArraySet<LogListener>()

    init {
        addListener(CachingLogInterceptor)
        ALog.setILogCacheCallback(CachingLogInterceptor)
    }

    private fun dispatch(level: Int, tag: String, message: String?, obj: Any? = null) {
        listeners.forEach {
            if (it?.isActive() == true) it.write(level, tag, message, obj)
        }
    }

    /**
     * 增加日志拦截器
     */
    private fun addListener(listener: LogListener?) {
        listener ?: return
        listeners.add(listener)
    }

    /**
     * 移除对应的实例
     */
    fun removeListener(listener: LogListener?) {
        listener ?: return
        listeners.remove(listener)
    }

    fun debug(tag: String, msg: String?) {
        dispatch(3, tag, msg)
        ALog.d(tag, msg)
    }

    fun error(tag: String, msg: String?, e: Throwable?) {
        dispatch(6, tag, msg, e)
        ALog.e(tag, msg, e)
    }

    fun error(tag: String, e: Throwable?) {
        dispatch(6, tag, "", e)
        ALog.e(tag, e)
    }

    fun info(tag: String, msg: String?) {
        dispatch(4, tag, msg)
        ALog.i(tag, msg)
    }

    fun error(tag: String, msg: String?) {
        dispatch(6, tag, msg)
        ALog.e(tag, msg)
    }
}
