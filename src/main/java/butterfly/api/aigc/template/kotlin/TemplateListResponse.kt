/*
 * Flat list reply. It pairs an optional template list with offset and has_more, the same pair
 * TemplateBlock carries, plus a required status_info.
 */
package butterfly.api.aigc.template.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemplateListResponse(
    @SerializedName("templates") var templates: List<Template>? = null,
    @SerializedName("offset") var offset: Long,
    @SerializedName("has_more") var hasMore: Boolean,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
