/*
 * Holds the error of a failed asynchronous operation.
 */
package com.bytedance.assem.arch.extensions

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Represents that an asynchronous operation failed
 *
 * @param error The error
 */
data class Fail<T>(val error: Throwable) : AsyncState<T>() {
    init {
        MethodCollector.i(42601)
        MethodCollector.o(42601)
    }

    /**
     * Two Fails match by error class, message and top stack frame rather than by identity. Errors
     * thrown at the same place with the same message therefore compare equal, and T plays no part.
     */
    override fun equals(other: Any?) = other is Fail<*> &&
            error::class == other.error::class &&
            error.message == other.error.message &&
            error.stackTrace[0] == other.error.stackTrace[0]

    override fun hashCode() = arrayOf(error::class, error.message, error.stackTrace[0]).contentHashCode()
}
