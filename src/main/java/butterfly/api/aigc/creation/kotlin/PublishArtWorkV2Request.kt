/*
 * Extended publish request that adds an optional caption, topics and reference images to the image
 * id, cover URI and title.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.topic.kotlin.Topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The last three properties default to null, so callers may leave them out; with Gson's default
 * settings, null fields are not written to the JSON, while the first three stay required.
 */
data class PublishArtWorkV2Request(
    @SerializedName("image_id")
    var imageId: Long,
    @SerializedName("cover_image_uri")
    var coverImageUri: String,
    @SerializedName("input_title")
    var inputTitle: String,
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("topics")
    var topics: List<Topic>? = null,
    @SerializedName("ref_images")
    var refImages: List<ReferenceImage>? = null
) : Serializable {
}
