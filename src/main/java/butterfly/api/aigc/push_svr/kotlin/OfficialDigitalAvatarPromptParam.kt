/*
 * Holds display data for a digital-avatar prompt push. Title, body text, image URL, prompt and
 * button label are required strings, and the DigitalAvatar is optional and defaults to null.
 */
package butterfly.api.aigc.push_svr.kotlin

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OfficialDigitalAvatarPromptParam(
    @SerializedName("title")
    var title: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("prompt")
    var prompt: String,
    @SerializedName("button_content")
    var buttonContent: String,
    @SerializedName("digital_avatar")
    var digitalAvatar: DigitalAvatar? = null
) : Serializable {
}
