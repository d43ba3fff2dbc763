/*
 * List model for one recommended user. Two items count as the same entry when their user ids
 * match, and this includes both ids being null. Their contents count as equal only when the data
 * classes are equal.
 */
package com.bytedance.flow.butterfly.profile.recommendUser.cell

import butterfly.api.common.relation_recommend.kotlin.RelationRecommendInfo
import com.bytedance.ies.powerlist.model.CellModel as a_2

data class RecUserItem(
    val relationRecInfo: RelationRecommendInfo?
) : a_2 {
    override fun areItemTheSame(other: a_2): Boolean {
        return relationRecInfo?.recommendUserInfo?.userId == (other as? RecUserItem)?.relationRecInfo?.recommendUserInfo?.userId
    }

    override fun areContentsTheSame(other: a_2): Boolean {
        return other == this
    }
}
