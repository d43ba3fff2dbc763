/*
 * Bounds a String-to-Long map at ten keys, dropping the earliest-inserted one when an eleventh
 * arrives.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class LongCounterLruCache : LinkedHashMap<String, Long>() {
    // Keeps at most 10 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>): Boolean {
        MethodCollector.i(38605)
        // Evaluated after insertion, so size reaches 11 just before eviction.
        val shouldRemove = size > 10
        MethodCollector.o(38605)
        return shouldRemove
    }
}
