package butterfly.api.community.interaction.kotlin

import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 发布 评论 请求响应数据的数据实体
 *
 * @property commentData 发布的评论的时候返回的评论实体
 * @property statusInfo 服务器响应状态
 */
data class CommentCreateResponse(
    @SerializedName("comment_data")
    var commentData: CommentData? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
