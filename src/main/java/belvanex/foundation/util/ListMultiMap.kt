/*
 * Multimap appending each value to a per-key list that is created on that key's first put.
 */
package belvanex.foundation.util

import belvanex.foundation.collections.KeyedMap
import belvanex.foundation.collections.ValueList

class ListMultiMap<K, V> {
    private val map = KeyedMap<K, ValueList<V>>()
    fun get(key: K): Collection<V> {
        // A missing key yields a new empty list that is not stored.
        return map[key] ?: ArrayList()
    }

    fun keySet(): Set<K> {
        return map.keys
    }

    fun put(key: K, value: V) {
        when (val list = map[key]) {
            null -> map[key] = ValueList<V>().apply {
                this.add(value)
            }
            else -> list.add(value)
        }
    }

    fun values(): Collection<V> {
        // Flattens every per-key list into one new list, keeping duplicates.
        return map.values.fold(ArrayList()) { acc, it -> acc.apply { addAll(it) } }
    }
}
