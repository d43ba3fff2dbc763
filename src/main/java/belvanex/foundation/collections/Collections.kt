package belvanex.foundation.collections

/** A map that keeps its keys in insertion order. */
typealias KeyedMap<K, V> = LinkedHashMap<K, V>

typealias ValueList<V> = ArrayList<V>
