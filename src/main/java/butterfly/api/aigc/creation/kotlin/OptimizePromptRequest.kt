/*
 * Bundles a user prompt with keywords, gender, a human-face flag, a user-select flag and a page
 * type.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property is mapped by Gson to the snake_case JSON key named in its annotation.
 */
data class OptimizePromptRequest(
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
) : Serializable
