package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 发布 评论 请求数据 的数据实体
 *
 * @property artworkId 作品id
 * @property replyToCommentId 回复评论id
 * @property text 发表内容
 * @property pageName 评论在哪个页面
 * @property imageList 评论图片列表
 * @property commentArtworkId 评论作品id
 * @property teaParam 分析参数
 */
data class CommentCreateRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("reply_to_comment_id")
    var replyToCommentId: Long? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("page_name")
    var pageName: String? = null,
    @SerializedName("image_list")
    var imageList: MutableList<ImageData>? = null,
    @SerializedName("comment_artwork_id")
    var commentArtworkId: Long? = null,
    @SerializedName("tea_param")
    var teaParam: TeaParam? = null
) : Serializable
