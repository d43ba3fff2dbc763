/*
 * Request body naming the digital avatar to enable, sent under the JSON key
 * target_digital_avatar_id.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EnableDigitalAvatarRequest (
  @SerializedName("target_digital_avatar_id")
  var targetDigitalAvatarId: Long? = null,
) : Serializable
