/*
 * Gson-mapped, Java-serializable record of displayable content, where each SerializedName gives
 * the snake_case JSON key for its field.
 */
package butterfly.api.common.show_content.kotlin

import butterfly.api.common.reference.kotlin.ReferenceImage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built in Kotlin, referenceImages and themeId may be omitted and default to null; the other
 * three fields must be passed.
 */
data class ShowContent(
    @SerializedName("content")
    var content: String,
    @SerializedName("content_type")
    var contentType: String,
    @SerializedName("editable")
    var editable: Boolean,
    @SerializedName("reference_images")
    var referenceImages: List<ReferenceImage>? = null,
    @SerializedName("theme_id")
    var themeId: Long? = null,
) : Serializable
