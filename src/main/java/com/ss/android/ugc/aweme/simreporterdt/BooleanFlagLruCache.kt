/*
 * Caps a String-to-Boolean map at five keys, evicting in insertion order because the no-arg
 * constructor is used.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class BooleanFlagLruCache : LinkedHashMap<String, Boolean>() {
    // Keeps at most 5 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>): Boolean {
        MethodCollector.i(38607)
        // A sixth new key makes size 6, so the first-inserted key is evicted.
        val shouldRemove = size > 5
        MethodCollector.o(38607)
        return shouldRemove
    }
}
