/*
 * Same flow as DeferredCallAdapter, with one difference: the CompletableDeferred completes with
 * the whole response object instead of its e() value. Retries on IO failures and cancellation
 * propagation come from RetryHandler.
 */
package com.valrorel.butterfly.middleware.network.retrofit.ext

import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.c_2
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred

class ResponseCallAdapter<R, T>(
    private val responseType: Type,
    private val retryCount: Int
) : c_2<R, T> {

    class ResponseCallback<T>(cloneCall: b_2<T>, private val deferred: CompletableDeferred<Any?>, retryCount: Int) : RetryHandler<T>(cloneCall, retryCount) {
        override fun onSuccess(response: aa<T>) {
            deferred.complete(response)
        }

        override fun onError(t: Throwable) {
            deferred.completeExceptionally(t)
        }
    }

    override fun a(): Type = responseType

    override fun a(call: b_2<R>): T {
        val deferred = CompletableDeferred<Any?>()
        // The clone is the template that later retries re-clone, while the original call is the
        // one enqueued first.
        val callback = ResponseCallback(call.clone(), deferred, retryCount)

        // Only cancellation stops the network work: the original call and the current retry clone
        // are both cancelled.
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
