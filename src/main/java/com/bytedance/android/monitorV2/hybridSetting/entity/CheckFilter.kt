/*
 * Holds a filter map, a category list and an id, each empty by default, and compares instances by
 * the content of all three.
 */
package com.bytedance.android.monitorV2.hybridSetting.entity

class CheckFilter(
    private val filter: Map<String, List<String>> = HashMap(),
    private val category: List<String> = ArrayList(),
    private val id: String = ""
) {

    override fun toString(): String = "CheckFilter(filter=${filter}, category=${category}, id=${id})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CheckFilter) return false

        if (filter != other.filter) return false
        if (category != other.category) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines the three hashes with factor 31 in the same order that equals checks the fields, so
     * equal filters get equal hashes.
     */
    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
