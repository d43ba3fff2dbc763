/*
 * Describes one digital avatar, the element type of the delete reply's list, with Gson mapping
 * each property to its JSON key.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field but digitalAvatarId defaults to null, so readers must handle each one being absent;
 * rawUploadInfos uses the same RawUploadInfo type as the create request.
 */
data class DigitalAvatar(
    @SerializedName("digital_avatar_id") var digitalAvatarId: Long,
    @SerializedName("avatar") var avatar: Image? = null,
    @SerializedName("avatar_time") var avatarTime: Long? = null,
    @SerializedName("cutout_avatar") var cutoutAvatar: Image? = null,
    @SerializedName("time_remaining") var timeRemaining: Long? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("task_status") var taskStatus: TaskStatus? = null,
    @SerializedName("avatar_user_status") var avatarUserStatus: DigitalAvatarUserStatus? = null,
    @SerializedName("progress") var progress: Int? = null,
    @SerializedName("raw_upload_infos") var rawUploadInfos: List<RawUploadInfo>? = null
) : Serializable
