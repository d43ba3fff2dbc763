/*
 * Runs actions and handles a failure according to AssemExceptionConfig.throwOnMainThread; the main
 * Handler is built lazily on first use.
 */
package com.bytedance.assem.arch.utils

import android.os.Handler
import android.os.Looper
import com.bytedance.assem.arch.extensions.AssemExceptionConfig

private val mainHandler = lazy { Handler(Looper.getMainLooper()) }

fun getMainHandler() = mainHandler.value

// 出现异常时：未开启主线程抛出则上报并重新抛出，否则把异常抛到主线程
fun runSafely(action: () -> Unit) {
    try {
        action()
    } catch (throwable: Throwable) {
        if (!AssemExceptionConfig.throwOnMainThread) {
            AssemExceptionConfig.logger?.logError("assem catch exception", Exception(throwable))
            throw throwable
        } else {
            // In this branch runSafely returns normally, and the throwable only surfaces later,
            // when the main looper runs the posted runnable.
            getMainHandler().post {
                throw throwable
            }
        }
    }
}

// 与 runSafely 相同，但返回结果；出现异常时总会重新抛出
fun <T> runSafelyForResult(action: () -> T): T {
    return try {
        action()
    } catch (throwable: Throwable) {
        if (!AssemExceptionConfig.throwOnMainThread) {
            AssemExceptionConfig.logger?.logError("assem catch exception", Exception(throwable))
        } else {
            getMainHandler().post {
                throw throwable
            }
        }
        // Rethrown in both branches because there is no result to return; with throwOnMainThread
        // set, the throwable is thrown here and again on the main looper.
        throw throwable
    }
}
