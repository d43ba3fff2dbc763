/*
 * Writes a log line when a container begins and, at its end, stamps its timings into the context's
 * performance JSON.
 */
package com.bytedance.hybrid.core

import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.LogLevel

/** Logs a container's start and writes its creation timings into its performance data. */
object KitReporter {
    fun recordStart(hybridContext: HybridParam, scheme: HybridSchemaParam, startTime: Long) {
        HybridLogger2.log("${scheme.engineType} container ${hybridContext.getSessionId()} starts at $startTime", LogLevel.D, "KitReporter")
    }

    fun recordEnd(
        view: KitView?,
        params: Any?,
        hybridContext: HybridParam,
        warmupIndex: Int,
        startTime: Long,
        scheme: HybridSchemaParam
    ) {
        val end = System.currentTimeMillis()
        // The cost is end minus start: a start at 1000 and an end at 1250 give
        // container_create_cost 250, and view_created is false when no view was made.
        hybridContext.getPerformanceJson().put("container_init_end", end).put("container_create_cost", end - startTime)
            .put("warmup_index", warmupIndex).put("view_created", view != null)
    }
}
