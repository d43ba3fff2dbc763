/*
 * Maps session ids to SparkContext objects process-wide; registering replaces any context with the
 * same id, and null ids act as empty strings.
 */
package com.bytedance.hybrid.spark

object SparkContextRegistry {
    private val contexts = mutableMapOf<String, SparkContext>()

    fun getContext(sessionId: String?): SparkContext? {
        return contexts[sessionId ?: ""]
    }

    fun registerContext(sparkContext: SparkContext) {
        contexts[sparkContext.getSessionId()] = sparkContext
    }

    fun unregisterContext(sessionId: String?) {
        contexts.remove(sessionId ?: "")
    }
}
