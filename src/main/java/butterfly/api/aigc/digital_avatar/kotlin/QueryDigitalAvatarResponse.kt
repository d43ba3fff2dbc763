/*
 * Response to an avatar query, giving the user's avatar status together with optional avatar
 * records: the current one, one still being created, the full list and the newest failure.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only avatar_status and status_info have no defaults, so building one in code needs both, while
 * every other field starts as null.
 */
data class QueryDigitalAvatarResponse (
  @SerializedName("avatar_status")
  var avatarStatus: DigitalAvatarUserStatus,
  @SerializedName("avatar")
  var avatar: DigitalAvatar? = null,
  @SerializedName("creating_avatar")
  var creatingAvatar: DigitalAvatar? = null,
  @SerializedName("need_re_pic")
  var needRePic: Boolean? = null,
  @SerializedName("avatar_list")
  var avatarList: List<DigitalAvatar>? = null,
  @SerializedName("newest_failed_avatar")
  var newestFailedAvatar: DigitalAvatar? = null,
  @SerializedName("cannot_create_status_code")
  var cannotCreateStatusCode: Int? = null,
  @SerializedName("status_info")
  var statusInfo: StatusInfo,
) : Serializable
