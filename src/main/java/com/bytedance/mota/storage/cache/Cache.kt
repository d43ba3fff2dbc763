package com.bytedance.mota.storage.cache

/** A store of values by key. */
interface Cache<K, V> {
    operator fun get(key: K): V?

    fun put(key: K, value: V)
}
