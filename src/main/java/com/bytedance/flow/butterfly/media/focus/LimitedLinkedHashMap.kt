/*
 * A LinkedHashMap in insertion order that drops its eldest entry after an insertion once the size
 * exceeds the limit, which caps its size at the limit.
 */
package com.bytedance.flow.butterfly.media.focus

/**
 * 限制大小的LinkedHashMap，超过上限时移除最早插入的元素
 */
class LimitedLinkedHashMap<K, V>(private val limit: Int) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return size > limit
    }
}
