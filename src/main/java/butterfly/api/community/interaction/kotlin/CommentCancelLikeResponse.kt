package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 评论取消点赞 返回值
 */
data class CommentCancelLikeResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
