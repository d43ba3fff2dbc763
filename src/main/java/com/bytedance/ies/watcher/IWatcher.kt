package com.bytedance.ies.watcher

/**
 * The host's watcher service; it hands Watcher the config that records timestamps.
 */
interface IWatcher {
    fun getWatcherConfig(): WatcherConfig?
}
