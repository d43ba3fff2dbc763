/*
 * Returns replies along with paging details and a required StatusInfo, all mapped to snake_case
 * keys.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.comment.kotlin.Reply
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field except statusInfo defaults to null, so readers must handle a missing list, count,
 * hasMore or cursor.
 */
data class ReplyListResponse(
    @SerializedName("reply_list")
    var replyList: List<Reply>? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("has_more")
    var hasMore: Boolean? = null,
    @SerializedName("cursor")
    var cursor: Int? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
