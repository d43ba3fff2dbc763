package com.fenleza.business.profile.others.cache

class LruCache<K, V>(private val capacity: Int) {

    // Access-ordered, so the first entry is always the least recently used one
    private val cacheMap: LinkedHashMap<K, V> = LinkedHashMap(capacity, 0.75f, true)

    init {
        if (capacity <= 0) {
            throw IllegalArgumentException("Capacity must be greater than zero")
        }
    }

    /**
     * Reading counts as a use and moves the key to the most recent end.
     */
    fun get(key: K): V? {
        return cacheMap[key]
    }

    fun put(key: K, value: V) {
        // Evict only when full and the key is new; overwriting an existing key keeps the size
        // unchanged.
        if (cacheMap.size >= capacity && !cacheMap.containsKey(key)) {
            // Evict the least recently used entry to make room
            val eldestEntry = cacheMap.entries.iterator()
            eldestEntry.next()
            eldestEntry.remove()
        }
        cacheMap[key] = value
    }

    override fun toString(): String {
        return cacheMap.toString()
    }
}
