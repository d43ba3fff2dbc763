/*
 * Compact artwork record that links by id to a template, a user and an image, and is the element
 * type of Topic's artworks list.
 */
package butterfly.api.common.topic.kotlin

import butterfly.api.common.resource.kotlin.Image
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * coverImage is the only field that may be omitted, and it defaults to null.
 */
data class SimpleArtwork(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("cover_image")
    var coverImage: Image? = null,
    @SerializedName("template_id")
    var templateId: Long,
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("image_id")
    var imageId: Long,
) : Serializable
