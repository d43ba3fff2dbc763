/*
 * Caps a String-to-Long map at ten keys; since the no-arg constructor keeps insertion order,
 * lookups never change which key goes first.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class LongValueLruCache : LinkedHashMap<String, Long>() {
    // Keeps at most 10 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>): Boolean {
        MethodCollector.i(38674)
        val shouldRemove = size > 10
        MethodCollector.o(38674)
        return shouldRemove
    }
}
