package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取评论列表 的请求数据 的数据实体
 *
 * @property artworkId 作品id
 * @property anchorCommentId 评论的锚点id
 * @property anchorReplyId 翻页参数
 * @property offset 翻页参数
 * @property count 每页数量
 */
data class CommentListRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("anchor_comment_id")
    var anchorCommentId: Long? = null,
    @SerializedName("anchor_reply_id")
    var anchorReplyId: Long? = null,
    @SerializedName("offset")
    var offset: Int? = null,
    @SerializedName("count")
    var count: Int? = null
) : Serializable
