/*
 * Wraps a user search result as a list cell. Two cells are the same item when their user ids
 * match, and two null ids also match. Contents count as the same only when the whole data class is
 * equal.
 */
package com.fenleza.business.home.search.result.assem.cell

import butterfly.api.community.search.kotlin.UserResult
import com.bytedance.ies.powerlist.model.CellModel

data class SearchUserResultItem(val userResult: UserResult?) : CellModel {
    override fun areContentsTheSame(other: CellModel): Boolean {
        return other == this
    }

    override fun areItemTheSame(other: CellModel): Boolean {
        return userResult?.user?.userId == (other as? SearchUserResultItem)?.userResult?.user?.userId
    }
}
