package com.bytedance.ies.watcher

/**
 * Watcher config
 */
interface WatcherConfig {

    /**
     * Record timestamp
     */
    fun recordTimestamp(key: String, time: Long)
}
