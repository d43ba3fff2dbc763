/*
 * Bounds a String-to-List<Long> map at five keys; order is by insertion, so a get does not refresh
 * a key.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class LongListLruCache : LinkedHashMap<String, List<Long>>() {
    // Keeps at most 5 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<Long>>): Boolean {
        MethodCollector.i(38672)
        val shouldRemove = size > 5
        MethodCollector.o(38672)
        return shouldRemove
    }
}
