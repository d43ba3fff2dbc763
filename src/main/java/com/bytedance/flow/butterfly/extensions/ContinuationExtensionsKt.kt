/*
 * Resumes a continuation only while it, or its coroutine context, is active. A failure during
 * resume, such as a second resume, is reported instead of thrown.
 */
package com.bytedance.flow.butterfly.extensions

import com.bytedance.services.apm.api.ApmErrorReporter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.resumeSafely(value: T) {
    val isActive = if (this is CancellableContinuation<*>) this.isActive else context.isActive
    if (!isActive) {
        return
    }
    runCatching {
        resume(value)
    }.onFailure {
        ApmErrorReporter.reportFailure()
    }
}
