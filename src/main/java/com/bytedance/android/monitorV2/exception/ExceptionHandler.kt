package com.bytedance.android.monitorV2.exception

/**
 * The host's handler of the monitor's own failures.
 */
interface ExceptionHandler {
    fun handleException(e: Throwable)
}
