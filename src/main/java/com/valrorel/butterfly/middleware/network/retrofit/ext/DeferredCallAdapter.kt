/*
 * Turns a call into a CompletableDeferred that completes with the value of the response's e(), or
 * fails with the error RetryHandler passes on. The deferred is returned cast to T, so the declared
 * return type must accept a Deferred.
 */
package com.valrorel.butterfly.middleware.network.retrofit.ext

import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.c_2
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred

class DeferredCallAdapter<R, T>(
    private val responseType: Type,
    private val retryCount: Int
) : c_2<R, T> {

    class DeferredCallback<T>(cloneCall: b_2<T>, private val deferred: CompletableDeferred<Any?>, retryCount: Int) : RetryHandler<T>(cloneCall, retryCount) {
        override fun onSuccess(response: aa<T>) {
            deferred.complete(response.e())
        }

        override fun onError(t: Throwable) {
            deferred.completeExceptionally(t)
        }
    }

    override fun a(): Type = responseType

    override fun a(call: b_2<R>): T {
        val deferred = CompletableDeferred<Any?>()
        // The callback holds a clone, and each retry clones it again, since the call given here is
        // enqueued only once.
        val callback = DeferredCallback(call.clone(), deferred, retryCount)

        // Cancelling the deferred cancels both the first call and any retry clone that is in
        // flight; a normal or exceptional completion leaves both alone.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled) {
                call.cancel()
                callback.cancelCurrentCall()
            }
        }

        call.enqueue(callback)
        return deferred as T
    }
}
