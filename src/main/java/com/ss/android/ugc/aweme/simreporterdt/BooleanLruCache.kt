/*
 * Holds up to five String-to-Boolean entries; once a sixth key is added, the earliest-inserted one
 * is dropped.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class BooleanLruCache : LinkedHashMap<String, Boolean>() {
    // Keeps at most 5 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>): Boolean {
        MethodCollector.i(38597)
        // Replacing an existing key leaves size unchanged, so nothing is evicted.
        val shouldRemove = size > 5
        MethodCollector.o(38597)
        return shouldRemove
    }
}
