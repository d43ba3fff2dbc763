/*
 * Saliency segmentation reply: a required image and status, both non-nullable properties bound to
 * the img and status_info keys.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SaliencySegResponse (
    @SerializedName("img")
    var img: Image,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
