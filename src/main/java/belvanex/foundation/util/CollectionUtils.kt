/*
 * Null-safe emptiness checks for lists and maps, where null counts as empty.
 */
package belvanex.foundation.util

object CollectionUtils {
    fun <T> isNullOrEmpty(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }

    fun isNullOrEmpty(map: Map<*, *>?): Boolean {
        return map == null || map.isEmpty()
    }
}
