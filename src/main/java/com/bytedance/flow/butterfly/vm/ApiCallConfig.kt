package com.bytedance.flow.butterfly.vm

/**
 * Both callbacks default to no-ops, so unset fields do nothing. Callers set them as properties or
 * through `setApiCall { }`/`setFailureCallback { }`.
 */
class ApiCallConfig {
    var apiCall: suspend () -> Unit = {}
    var failureCallback: suspend (Throwable) -> Unit = {}

    @JvmName("applyApiCall")
    fun setApiCall(call: suspend () -> Unit) {
        apiCall = call
    }

    @JvmName("applyFailureCallback")
    fun setFailureCallback(callback: suspend (Throwable) -> Unit) {
        failureCallback = callback
    }

    /** The DSL form `apiCall { ... }`, as callers write it inside `viewModelApiCall`. */
    fun apiCall(call: suspend () -> Unit) = setApiCall(call)

    /** The DSL forms `api { ... }` and `onFailure { ... }`, as other callers name them. */
    fun api(call: suspend () -> Unit) = setApiCall(call)

    fun onFailure(callback: suspend (Throwable) -> Unit) = setFailureCallback(callback)

    /** The DSL form `failureCallback { ... }`. */
    fun failureCallback(callback: suspend (Throwable) -> Unit) = setFailureCallback(callback)
}
