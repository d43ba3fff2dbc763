/*
 * One page of topics from a list query; cursor and total are non-null, while topics and hasMore
 * are nullable, so readers must handle a missing list or flag.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.topic.kotlin.Topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicListResponse(
    @SerializedName("topics")
    var topics: List<Topic>? = null,     // 话题列表
    @SerializedName("cursor")
    var cursor: String,                  // 分页游标
    @SerializedName("has_more")
    var hasMore: Boolean? = null,        // 是否还有更多
    @SerializedName("total")
    var total: Int                       // 总数量
) : Serializable {
}
