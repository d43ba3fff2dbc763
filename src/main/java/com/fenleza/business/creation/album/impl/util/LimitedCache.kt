package com.fenleza.business.creation.album.impl.util

/** A map that keeps at most [maxSize] entries, dropping the one used longest ago. */
class LimitedCache<K, V>(private val maxSize: Int) {
    private val entries = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
    }

    /** A copy of the entries. */
    val map: Map<K, V>
        get() = synchronized(entries) { entries.toMap() }

    fun put(key: K, value: V) {
        synchronized(entries) { entries[key] = value }
    }

    fun clear() {
        synchronized(entries) { entries.clear() }
    }
}
