/*
 * Bounds a String-to-Long map at ten keys by evicting the earliest-inserted key once size exceeds
 * ten.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class LongValueBackupCache : LinkedHashMap<String, Long>() {
    // Keeps at most 10 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>): Boolean {
        MethodCollector.i(38603)
        // Called by put and putAll with the map's eldest entry after a new key goes in.
        val shouldRemove = size > 10
        MethodCollector.o(38603)
        return shouldRemove
    }
}
