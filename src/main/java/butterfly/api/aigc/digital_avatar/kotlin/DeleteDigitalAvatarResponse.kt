/*
 * Holds a delete reply as Gson-mapped fields: a list of DigitalAvatar entries that may be null,
 * and a status record with no default.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeleteDigitalAvatarResponse(
    @SerializedName("avatar_list") var avatarList: List<DigitalAvatar>? = null,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
