package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 删除评论 的请求数据 的数据实体
 */
data class CommentDeleteRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("comment_id")
    var commentId: Long
) : Serializable
