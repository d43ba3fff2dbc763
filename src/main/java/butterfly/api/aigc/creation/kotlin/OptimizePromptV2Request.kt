/*
 * Request model for prompt optimization; Gson maps each property to the snake_case JSON key in its
 * annotation, and Serializable lets instances pass through Java serialization.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is non-null with no default, so callers must supply all six values, including
 * pageType, when building a request.
 */
data class OptimizePromptV2Request(
    @SerializedName("prompt")
    var prompt: String,
    @SerializedName("user_select")
    var userSelect: Boolean,
    @SerializedName("has_human_face")
    var hasHumanFace: Boolean,
    @SerializedName("keywords")
    var keywords: List<String>,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("page_type")
    var pageType: PageType
) : Serializable {
}
