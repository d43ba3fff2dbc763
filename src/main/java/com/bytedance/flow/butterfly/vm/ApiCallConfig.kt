package com.bytedance.flow.butterfly.vm

/**
 * Both callbacks default to no-ops, so unset fields do nothing.
 */
class ApiCallConfig {
    var apiCall: suspend () -> Unit = {}
    var failureCallback: suspend (Throwable) -> Unit = {}
}
