/*
 * Carries a list of comments together with count, has_more and cursor values and a status block,
 * and Gson maps each property to the snake_case key in its annotation.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only statusInfo has no default, so it must be passed to the constructor.
 */
data class CommentListResponse(
    @field:SerializedName("comment_list")
    var commentList: List<Comment>? = null,
    @field:SerializedName("count")
    var count: Int? = null,
    @field:SerializedName("has_more")
    var hasMore: Boolean? = null,
    @field:SerializedName("cursor")
    var cursor: Int? = null,
    @field:SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
