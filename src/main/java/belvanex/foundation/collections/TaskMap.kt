package belvanex.foundation.collections

import java.util.concurrent.ConcurrentHashMap

/** A map of tasks by label; a concurrent one where several threads put and remove (concurrent = true). */
class TaskMap<K : Any, V : Any>(concurrent: Boolean = false) :
    MutableMap<K, V> by (if (concurrent) ConcurrentHashMap() else LinkedHashMap())
