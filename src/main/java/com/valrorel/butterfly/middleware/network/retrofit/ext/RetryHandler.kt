/*
 * Callback that retries failed calls that fail with IOException, waiting longer each time, up to
 * the @Retry count capped at 5. Each retry runs on a GlobalScope IO coroutine, which clones the
 * original call after a delay and enqueues it with this same handler. cancelCurrentCall and the
 * retry step lock on this handler, so a cancel stops a pending retry or cancels the one in flight.
 * Subclasses receive the final outcome through onSuccess or onError.
 */
package com.valrorel.butterfly.middleware.network.retrofit.ext

import com.bytedance.common.utility.Logger
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.e_2
import java.io.IOException
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

abstract class RetryHandler<T>(
    private val originalCall: b_2<T>,
    retries: Int
) : e_2<T> {

    /**
     * Counts retries already scheduled; it changes only when every earlier condition in onFailure
     * holds.
     */
    private var attempts = 0
    /**
     * Values above 5 become 5; zero or negative values mean no retries.
     */
    private var maxRetries = if (retries > 5) 5 else retries
    @Volatile
    private var currentCall: b_2<T>? = null
    @Volatile
    private var cancelled = false

    abstract fun onSuccess(response: aa<T>)

    abstract fun onError(t: Throwable)

    companion object {
        private const val TAG = "RetryHandler"
    }

    fun cancelCurrentCall() {
        synchronized(this) {
            cancelled = true
            currentCall?.let { call ->
                if (!call.isCanceled()) call.cancel()
            }
        }
    }

    override fun onFailure(call: b_2<T>, t: Throwable) {
        // The check uses the value before the increment. With maxRetries 2: the first failure
        // passes (0<2), attempts becomes 1 and the wait is 0 s. The second passes (1<2) and waits
        // 1 s. The third fails (2<2) and goes to onError.
        if (t is IOException && !cancelled && !call.isCanceled() && attempts++ < maxRetries) {
            // Exponential backoff in seconds: 0, 1, 3, 7, ...
            val waitTime = 2.0.pow(attempts - 1.0).toLong() - 1L

            Logger.d(TAG, "api 失败, 将重试 $maxRetries 次, 将在 ${waitTime} s后进行第 $attempts 次重试")
            GlobalScope.safeLaunch(Dispatchers.IO) {
                delay(waitTime * 1000)
                // Holding the lock means a cancel either comes first and blocks the enqueue, or
                // comes after currentCall is set and cancels it.
                synchronized(this@RetryHandler) {
                    if (!cancelled) {
                        currentCall = originalCall.clone()
                        currentCall!!.enqueue(this@RetryHandler)
                    }
                }
            }
            return
        }
        onError(t)
    }

    override fun onResponse(call: b_2<T>?, response: aa<T>?) {
        // A null response, or one whose d() is not true, goes to onError with a generic exception
        // and is never retried.
        if (response?.d() == true) {
            onSuccess(response)
        } else {
            onError(Exception("server failed.."))
        }
    }
}
