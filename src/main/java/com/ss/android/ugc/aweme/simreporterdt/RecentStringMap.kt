package com.ss.android.ugc.aweme.simreporterdt

// Keeps at most 5 entries, dropping the eldest one first.
class RecentStringMap : LinkedHashMap<String, String>() {

    /**
     * Runs after each put; the sixth distinct key drops the first one inserted. The map keeps
     * insertion order, so putting an existing key again does not make it newer.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>): Boolean {
        return size > 5
    }
}
