package com.bytedance.hybrid.spark.security.api.protocols

import com.bytedance.hybrid.spark.security.api.SparkSecurityEvent
import com.bytedance.hybrid.spark.security.api.SparkSecurityResult

/**
 * Told of each service call the center dispatches: its result and cost, or its error (the event is
 * null when the call failed before it was read).
 */
interface SparkSecurityReporter {
    fun reportResult(service: Class<out SparkSecurityService>, method: String, event: SparkSecurityEvent,
                     result: SparkSecurityResult?, cost: Long)

    fun reportError(service: Class<out SparkSecurityService>, method: String, event: SparkSecurityEvent?,
                    error: Throwable)
}
