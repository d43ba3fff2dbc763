package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 评论点赞 的请求数据 的数据实体
 */
data class CommentLikeRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("comment_id")
    var commentId: Long,
    @SerializedName("page_name")
    var pageName: String? = null,
    @SerializedName("tea_param")
    var teaParam: TeaParam? = null
) : Serializable
