package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.resource.kotlin.Video

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 创作作品图片
 *
 * @property imgId 图片id
 * @property img 图片
 * @property imgStatus 图片状态
 * @property workId 作品id
 * @property recordId 作品生成记录ID
 * @property groupId 分组id
 * @property estimatedTimeMs 预计完成时间，单位毫秒
 * @property generateProgress 生成进度
 * @property errCode 错误码
 * @property video 图片对应的视频
 * @property resourceType 资源类型
 */
data class CreationImage(
    @SerializedName("img_id")
    var imgId: Long,
    @SerializedName("img")
    var img: Image,
    @SerializedName("img_status")
    var imgStatus: ImageStatus,
    @SerializedName("work_id")
    var workId: Long,
    @SerializedName("record_id")
    var recordId: Long,
    @SerializedName("estimated_time_ms")
    var estimatedTimeMs: Long? = null,
    @SerializedName("generate_progress")
    var generateProgress: Int? = null,
    @SerializedName("err_code")
    var errCode: Int? = null,
    @SerializedName("video")
    var video: Video? = null,
    @SerializedName("resource_type")
    var resourceType: ResourceType? = null,
    @SerializedName("group_id")
    var groupId: Long? = null,
) : Serializable
