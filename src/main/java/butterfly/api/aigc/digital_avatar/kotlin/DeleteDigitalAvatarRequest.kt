/*
 * Identifies the avatar to delete by its id, which defaults to null when not given.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeleteDigitalAvatarRequest(
    @SerializedName("digital_avatar_id") var digitalAvatarId: Long? = null
) : Serializable
