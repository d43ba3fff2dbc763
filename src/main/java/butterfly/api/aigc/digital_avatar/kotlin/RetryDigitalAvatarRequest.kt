/*
 * Request to retry one digital avatar by id; digital_avatar_id has no default and is required.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RetryDigitalAvatarRequest (
  @SerializedName("digital_avatar_id")
  var digitalAvatarId: Long,
) : Serializable
