/*
 * Wraps a reply result as an optional ReplyData and a required status block, which Gson maps from
 * reply_data and status_info.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.comment.kotlin.ReplyData
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentReplyResponse(
    @field:SerializedName("reply_data")
    var replyData: ReplyData? = null,
    @field:SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
