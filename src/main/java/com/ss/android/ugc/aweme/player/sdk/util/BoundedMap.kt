package com.ss.android.ugc.aweme.player.sdk.util

/** A map that keeps only its newest entries: putting one past the limit drops the oldest. */
class BoundedMap<K, V>(private val limit: Int) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > limit
}
