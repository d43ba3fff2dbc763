/*
 * Bounds a String-to-Boolean map at five keys; eviction follows insertion order, so reading a key
 * never keeps it.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class BooleanStateLruCache : LinkedHashMap<String, Boolean>() {
    // Keeps at most 5 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>): Boolean {
        MethodCollector.i(38609)
        // Example: putting keys a through f in order leaves b through f.
        val shouldRemove = size > 5
        MethodCollector.o(38609)
        return shouldRemove
    }
}
