/*
 * callApi builds a CallAdapter from the block on the caller's thread, then runs its call on
 * Dispatchers.IO.
 */
package com.bytedance.flow.butterfly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface ICallRepo {

    suspend fun <RESP, T> callApi(block: CallAdapter<RESP, T>.() -> Unit): Pair<T?, Throwable?> {
        val adapter = CallAdapter<RESP, T>().apply(block)
        return withContext(Dispatchers.IO) {
            adapter.call()
        }
    }
}
