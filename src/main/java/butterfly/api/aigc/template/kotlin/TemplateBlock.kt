/*
 * A block of templates, as JSON with snake_case keys. It has its own offset and has_more values;
 * only id, offset and hasMore are required.
 */
package butterfly.api.aigc.template.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemplateBlock(
    @SerializedName("id") var id: Long,
    @SerializedName("title") var title: String? = null,
    @SerializedName("templates") var templates: List<Template>? = null,
    @SerializedName("type") var type: BlockType? = null,
    @SerializedName("offset") var offset: Long,
    @SerializedName("has_more") var hasMore: Boolean
) : Serializable
