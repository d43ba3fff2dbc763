/*
 * A serializable value with two integer ids and an optional string id, compared field by field.
 * hashCode folds the fields with 31 and maps a null groupId to 0, so (1, 2, null) gives 31*1+2=33,
 * then 33*31=1023.
 */
package com.ss.android.ugc.playerkit.feedback

import java.io.Serializable

class IssueGroup(val groupNameId: Int, val itemsId: Int, val groupId: String?) :
    Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is IssueGroup && groupNameId == other.groupNameId
            && itemsId == other.itemsId && groupId == other.groupId
        ) return true
        return false
    }

    override fun hashCode(): Int {
        var result = groupNameId
        result = 31 * result + itemsId
        result = 31 * result + (groupId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IssueGroup(groupNameID=$groupNameId, itemsID=$itemsId, groupID=$groupId)"
    }
}
