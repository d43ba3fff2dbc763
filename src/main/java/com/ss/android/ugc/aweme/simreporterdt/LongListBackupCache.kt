/*
 * Keeps at most five String-to-List<Long> entries, evicting the earliest-inserted key when a sixth
 * is put.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.bytedance.frameworks.apm.trace.MethodCollector

class LongListBackupCache : LinkedHashMap<String, List<Long>>() {
    // Keeps at most 5 entries, dropping the oldest
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<Long>>): Boolean {
        MethodCollector.i(38673)
        // Overwriting an existing key does not grow size, so it evicts nothing.
        val shouldRemove = size > 5
        MethodCollector.o(38673)
        return shouldRemove
    }
}
