/*
 * Launches a coroutine on the scope whose block cannot fail the job: anything the block throws is
 * logged and reported.
 */
package com.bytedance.flow.butterfly.utils

import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

inline fun CoroutineScope.launchSafely(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        crossinline block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context, start) {
        // Catching Throwable also catches CancellationException, so a cancelled block is logged
        // and reported too.
        try {
            block()
        } catch (e: Throwable) {
            ALog.e("SafeLaunch", e)
            ApmErrorReporter.report(e)
        }
    }
}
