/*
 * List cell model for the go-to-user-results entry. Equality and hash depend only on the id, which
 * defaults to empty, so items built without an id all compare equal.
 */
package com.fenleza.business.home.search.result.assem.cell

import com.bytedance.ies.powerlist.model.CellModel

class SearchGotoUserResultItem(private val id: String = "") : CellModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchGotoUserResultItem) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "SearchGotoUserResultItem(id=$id)"
    }
}
