package com.bytedance.ies.watcher

/**
 * Default watcher config, records nothing.
 */
class DefaultWatcherConfig : WatcherConfig {

    /**
     * Neither array is read; recordTimestamp ignores its arguments.
     */
    private var keys = arrayOf("")

    private var values = arrayOf("")

    /**
     * Record timestamp
     */
    override fun recordTimestamp(key: String, time: Long) {
    }
}
