package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 删除评论 请求响应数据的数据实体
 *
 * @property statusInfo 服务器响应状态
 */
data class CommentDeleteResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
