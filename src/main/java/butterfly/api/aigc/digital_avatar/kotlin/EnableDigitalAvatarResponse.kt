/*
 * Response to an enable request that carries only the shared status_info block, which has no
 * default and must be supplied.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EnableDigitalAvatarResponse (
  @SerializedName("status_info")
  var statusInfo: StatusInfo,
) : Serializable
