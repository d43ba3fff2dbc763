/*
 * Holds the reply to a digital avatar retry: the avatar id and a status block, both read by Gson
 * from snake_case JSON keys.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RetryDigitalAvatarResponse(
    @SerializedName("digital_avatar_id")
    var digitalAvatarId: Long,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
