/*
 * Coroutine helpers that keep failures from escaping. viewModelApiCall builds an ApiCallConfig and
 * runs its apiCall on Dispatchers.IO in viewModelScope, sending errors to failureCallback.
 * safeLaunch logs what its block throws, and tryDo retries a block.
 */
package com.bytedance.flow.butterfly.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ss.android.agilelogger.ALog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

inline fun ViewModel.viewModelApiCall(config: ApiCallConfig.() -> Unit) {
    val config = ApiCallConfig().apply(config)
    viewModelScope.launch(Dispatchers.IO) { safelyCall(config) }
}


suspend inline fun safelyCall(config: ApiCallConfig) {
    try {
        config.apiCall.invoke()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled scope stops the coroutine instead of reporting
        // it as a failure.
        throw e
    } catch (t: Throwable) {
        // Runs on the same IO dispatcher as apiCall, so UI work in the callback needs its own
        // switch to the main thread.
        config.failureCallback.invoke(t)
    }
}

inline fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    crossinline block: suspend CoroutineScope.() -> Unit
) = launch(context = context, start = start) {
    try {
        block()
    } catch (t: Throwable) {
        ALog.e("SafeLaunch", t)
    }
}

// Runs block up to `times` times, returning the first success and rethrowing the last failure
suspend inline fun <T> tryDo(times: Int, block: suspend () -> T): T {
    var lastError: Throwable? = null
    repeat(times) {
        try {
            return block()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            lastError = t
        }
    }
    // With times 3 and three failures, the third error is thrown; with times zero or less, block
    // never runs, lastError stays null and the !! throws NullPointerException.
    throw lastError!!
}

/**
 * The same helpers, for callers that name them through ViewModelUtil.
 */
object ViewModelUtil {
    suspend fun <T> tryDo(times: Int, block: suspend () -> T): T = com.bytedance.flow.butterfly.vm.tryDo(times, block)

    fun viewModelApiCall(viewModel: ViewModel, config: ApiCallConfig.() -> Unit) = viewModel.viewModelApiCall(config)

    fun safeLaunch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.safeLaunch(block = block)
}
