/*
 * Reply to a detail request. template may be null, but status_info is always a required
 * constructor argument.
 */
package butterfly.api.aigc.template.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemplateDetailResponse(
    @SerializedName("template") var template: Template? = null,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
