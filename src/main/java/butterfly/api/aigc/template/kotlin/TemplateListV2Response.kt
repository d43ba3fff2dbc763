/*
 * Reply to the second list query. Templates come grouped inside TemplateBlock entries, each with
 * its own offset and has_more, rather than as one flat list.
 */
package butterfly.api.aigc.template.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemplateListV2Response(
    @SerializedName("blocks") var blocks: List<TemplateBlock>? = null,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
