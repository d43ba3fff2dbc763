package com.bytedance.forest.model

/** The defaults a HostConfig starts from. */
internal object MetricParser {
    /** The CDN worker: 0 is the app's HTTP client. */
    fun netWorker(): Int = 0

    const val isDebuggable = false
    const val isMemoryCache = true
    const val isPreload = true
    const val isStrict = false
}
