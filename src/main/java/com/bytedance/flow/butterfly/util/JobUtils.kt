/*
 * Cancels a job only while it is active, so finished, cancelled and not-yet-started lazy jobs are
 * left alone; a throw from cancel is reported, not propagated.
 */
package com.bytedance.flow.butterfly.util

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmErrorReporter
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

fun Job.cancelJob(cause: CancellationException? = null) {
    MethodCollector.i(43)
    if (isCompleted || isCancelled) {
        MethodCollector.o(43)
        return
    }
    if (isActive) {
        runCatching {
            cancel(cause)
        }.onFailure {
            ApmErrorReporter.reportFailure()
        }
    }
    MethodCollector.o(43)
}
