/*
 * A mutable map that iterates its keys in first-insertion order and allows concurrent access. The
 * first time a key is put, a counter gives it a sequence number, stored in insertionOrder.
 * delegateMap is a skip-list map whose comparator sorts keys by that number, and every read and
 * view goes through it. Updating an existing key keeps its position, and because remove leaves the
 * number in place, a removed key that is put again returns to its old slot.
 */
package com.bytedance.flow.butterfly.util2

import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicInteger

class InsertionOrderedConcurrentMap<K, V> :
    MutableMap<K, V> {

    private val counter = AtomicInteger(0)
    /**
     * Uses natural ordering, so keys must be non-null and Comparable.
     */
    private val insertionOrder = ConcurrentSkipListMap<K, Int>()
    /**
     * A key with no number compares as -1 and so never matches an entry, which makes get on an
     * unknown key return null. Example: put(a), put(b), put(a) gives a=1, b=2 and counter 3, with
     * iteration order a, b.
     */
    private val delegateMap: ConcurrentSkipListMap<K, V> = ConcurrentSkipListMap { k1, k2 ->
        val pk1 = insertionOrder[k1]
        val pk2 = insertionOrder[k2]
        if (pk1 != null && pk2 != null) pk1 - pk2 else -1
    }

    override fun putAll(from: Map<out K, V>) {
        // 逐个插入以记录插入顺序，否则比较器无法定位这些键
        for ((key, value) in from) {
            put(key, value)
        }
    }

    override fun get(key: K): V? {
        return delegateMap[key]
    }

    override val keys: MutableSet<K>
        get() = keySetView()

    fun valuesView(): MutableCollection<V> {
        return delegateMap.values
    }

    override val values: MutableCollection<V> get() = valuesView()

    fun keySetView(): MutableSet<K> {
        return delegateMap.keys
    }
    fun entrySetView(): MutableSet<MutableMap.MutableEntry<K, V>> {
        return delegateMap.entries
    }

    fun getCount(): Int {
        return delegateMap.size
    }

    override val size: Int get() = getCount()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = entrySetView()

    override fun clear() {
        delegateMap.clear()
        insertionOrder.clear()
        counter.set(0)
    }

    override fun isEmpty(): Boolean {
        return delegateMap.isEmpty()
    }

    override fun putIfAbsent(key: K, value: V): V? {
        counter.incrementAndGet().let { insertionOrder.putIfAbsent(key, it) }
        return delegateMap.putIfAbsent(key, value)
    }

    override fun remove(key: K): V? {
        return delegateMap.remove(key)
    }

    override fun put(key: K, value: V): V? {
        counter.incrementAndGet().let { insertionOrder.putIfAbsent(key, it) }
        return delegateMap.put(key, value)
    }

    override fun containsValue(value: V): Boolean {
        return delegateMap.containsValue(value)
    }

    override fun containsKey(key: K): Boolean {
        return delegateMap.containsKey(key)
    }
}
