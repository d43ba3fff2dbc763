/*
 * Holds the reply to a reference image source update, which Gson reads from JSON and which carries
 * only a status_info field.
 */
package butterfly.api.aigc.template.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpdateRefImageSourceResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
