/*
 * Holds a recommendation reply made of a RelationRecommendInfo list, a has_more flag, a
 * next_offset integer and a StatusInfo. The next_offset field has the same Int type as the
 * request's offset field.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.relation_recommend.kotlin.RelationRecommendInfo
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRelationRecommendListResponse(
    @SerializedName("recommend_list")
    var recommendList: List<RelationRecommendInfo>,
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("next_offset")
    var nextOffset: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
