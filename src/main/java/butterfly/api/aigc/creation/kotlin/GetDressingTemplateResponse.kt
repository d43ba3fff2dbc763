/*
 * A reply that pairs RefDressingTemplate entries from ref_dressing_templates with a status from
 * status_info.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.dressing.kotlin.RefDressingTemplate
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both parameters are required, and the list type is non-nullable, so callers pass an empty list
 * rather than null when there are no templates.
 */
data class GetDressingTemplateResponse(
    @SerializedName("ref_dressing_templates")
    var refDressingTemplates: List<RefDressingTemplate>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
