package com.bytedance.ies.watcher

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Records timestamps through the configured watcher config.
 */
object Watcher {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val timestamps = HashMap<String, Long>()
    private val cache = ConcurrentHashMap<String, Any>()

    // Falls back to the default config when no watcher service or config is available
    private val configLazy: WatcherConfig by lazy {
        val iWatcher = ServiceManager.get().getService(IWatcher::class.java)
        iWatcher?.getWatcherConfig()
            ?: DefaultWatcherConfig()
    }

    @JvmStatic
    fun recordTimestamp(key: String, time: Long) {
        // The first call resolves the config on the caller's thread; Kotlin's default lazy is
        // synchronized, so concurrent first calls share one lookup.
        val watcherConfig = getConfig()
        watcherConfig.recordTimestamp(key, time)
    }

    fun getConfig() = configLazy
}
