/*
 * Carries an artwork publish request in which the image ids, cover URI and title are required,
 * while caption, topics, reference images and the comment-sync flag default to null.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson writes the JSON keys from the SerializedName strings, so renaming a Kotlin property leaves
 * the wire format unchanged.
 */
data class PublishArtWorkV3Request(
    @SerializedName("image_id_list")
    var imageIdList: List<Long>,
    @SerializedName("cover_image_uri")
    var coverImageUri: String,
    @SerializedName("input_title")
    var inputTitle: String,
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("topics")
    var topics: List<butterfly.api.common.topic.kotlin.Topic>? = null,
    @SerializedName("ref_images")
    var refImages: List<butterfly.api.common.reference.kotlin.ReferenceImage>? = null,
    @SerializedName("sync_comment")
    var syncComment: Boolean? = null
) : Serializable
