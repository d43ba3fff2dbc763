package com.bytedance.lynx.hybrid.utils

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Makes a page's session id and keeps the times of its steps by name. */
object SessionTracker {
    private val costs = ConcurrentHashMap<String, MutableMap<String, Long>>()

    /**
     * Millisecond timestamp, a hyphen, then a random UUID, so ids from the same millisecond still
     * differ.
     */
    fun generateSessionId(): String = "${System.currentTimeMillis()}-${UUID.randomUUID()}"

    fun cost(sessionId: String, key: String, time: Long) {
        costs.getOrPut(sessionId) { ConcurrentHashMap() }[key] = time
    }
}
