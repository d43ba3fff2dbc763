/*
 * Describes one image for JSON exchange, with Gson mapping each property to its mixed-case or
 * snake_case key.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only imageId has a default (null), so Kotlin callers must supply the other five values.
 */
data class ImageData(
    @SerializedName("WebUri")
    var webUri: String,
    @SerializedName("Width")
    var width: Int,
    @SerializedName("Height")
    var height: Int,
    @SerializedName("IsGIF")
    var isGIF: Boolean,
    @SerializedName("Format")
    var format: String,
    @SerializedName("image_id")
    var imageId: Long? = null
) : Serializable
