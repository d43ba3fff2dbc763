package com.ss.android.ugc.aweme.simreporterdt

// Keeps at most 10 entries, dropping the eldest one first.
class RecentLongMap : LinkedHashMap<String, Long>() {

    /**
     * Runs after each put; the eleventh distinct key drops the first one inserted. Putting an
     * existing key again does not move it.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>): Boolean {
        return size > 10
    }
}
