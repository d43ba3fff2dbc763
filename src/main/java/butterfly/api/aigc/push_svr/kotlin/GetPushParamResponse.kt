/*
 * Holds the reply to a push-parameter request: a required push_type and status_info, plus three
 * optional payload objects that stay null unless the JSON supplies them.
 */
package butterfly.api.aigc.push_svr.kotlin

import butterfly.api.common.push.kotlin.PushType
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson takes the JSON keys from the annotation strings, not from the property names, so renaming a
 * property leaves the wire format unchanged.
 */
data class GetPushParamResponse(
    @SerializedName("push_type")
    var pushType: PushType,
    @SerializedName("offical_digital_avatar_prompt")
    var officalDigitalAvatarPrompt: OfficialDigitalAvatarPromptParam? = null,
    @SerializedName("offical_new_template")
    var officalNewTemplate: OfficialNewTemplateParam? = null,
    @SerializedName("offical_new_artwork")
    var officalNewArtwork: OfficialNewArtworkParam? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable {
}
