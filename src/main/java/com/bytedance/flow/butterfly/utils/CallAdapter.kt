/*
 * Runs one configured suspend call and turns its outcome into a (result, error) pair. Callers set
 * the process with setCallProcess and the mappers with onSuccess and onFail, then call. call sends
 * a thrown failure to onFail, a non-null response to onSuccess, and a null response straight to an
 * error.
 */
package com.bytedance.flow.butterfly.utils

class CallAdapter<RESP, T> {

    private var callProcess: (suspend () -> RESP)? = null

    private var onSuccess: ((RESP) -> T)? = null

    private var onFail: ((Throwable) -> T)? = null

    suspend fun call(): Pair<T?, Throwable?> {
        val callResult = runCatching { callProcess?.invoke() }
        val resp: RESP? = callResult.getOrNull()
        var cause: Throwable? = callResult.exceptionOrNull()

        return when {
            cause != null -> {
                var result: T? = null
                // If onFail itself throws, its exception's message becomes the error, still
                // wrapping the original cause.
                cause = try {
                    result = onFail?.invoke(cause)
                    cause
                } catch (e: Throwable) {
                    val message = e.message
                    FlowException(if (message.isNullOrEmpty()) "Fail to process onFailure." else message, cause)
                }

                // The error here is always a FlowException: an original FlowException is kept, and
                // anything else is wrapped.
                result to (cause as? FlowException ?: FlowException("Fail to call for ", cause))
            }
            resp != null -> {
                // This sits outside the try, so a missing onSuccess throws out of call.
                val success = requireNotNull(onSuccess)
                try {
                    val processed = success(resp)
                    // A mapper that returns null still yields an error, FlowException("Null").
                    processed to if (processed == null) FlowException("Null") else null
                } catch (e: Throwable) {
                    val message = e.message
                    null to (e as? FlowException ?: FlowException(if (message.isNullOrEmpty())
                            "Fail to call for ${callResult.javaClass}" else message, e))
                }
            }
            else -> {
                // Reached when no process was set or it returned null.
                null to FlowException("Fail to call for ${callResult.javaClass}")
            }
        }
    }

    fun setCallProcess(callProcess: suspend () -> RESP) {
        this.callProcess = callProcess
    }

    fun onSuccess(onSuccess: (RESP) -> T): CallAdapter<RESP, T> {
        this.onSuccess = onSuccess
        return this
    }

    fun onFail(onFail: (Throwable) -> T): CallAdapter<RESP, T> {
        this.onFail = onFail
        return this
    }
}
