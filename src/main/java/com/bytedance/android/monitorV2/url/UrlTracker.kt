package com.bytedance.android.monitorV2.url

/** The last urls loaded, by type (web, lynx, ...): read into crash reports. */
object UrlTracker {
    private const val MAX = 10
    private val recent = LinkedHashMap<String, ArrayDeque<String>>()

    fun track(type: String, url: String) {
        synchronized(recent) {
            val list = recent.getOrPut(type) { ArrayDeque() }
            list.addLast(url)
            if (list.size > MAX) list.removeFirst()
        }
    }
}
