/*
 * Holds a create-avatar reply as Gson-mapped fields: an avatar id that may be null and a status
 * record with no default.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateDigitalAvatarResponse(
    @SerializedName("digital_avatar_id") var digitalAvatarId: Long? = null,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
