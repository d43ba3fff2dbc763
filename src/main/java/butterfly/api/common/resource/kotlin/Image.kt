/*
 * Describes one stored image for JSON and Java serialization: its URI and URL are required, while
 * size, aspect ratio, resized variant URLs, a blur hash and its origin are optional.
 */
package butterfly.api.common.resource.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Being a data class, two images compare equal only when every property, including each optional
 * URL, matches.
 */
data class Image(
    @SerializedName(value="image_uri")
    var imageUri: String,
    @SerializedName(value="image_url")
    var imageUrl: String,
    @SerializedName(value="width")
    var width: Int? = null,
    @SerializedName(value="height")
    var height: Int? = null,
    @SerializedName(value="ratio")
    var ratio: Double? = null,
    @SerializedName(value="large_url")
    var largeUrl: String? = null,
    @SerializedName(value="middle_url")
    var middleUrl: String? = null,
    @SerializedName(value="small_url")
    var smallUrl: String? = null,
    @SerializedName(value="blur_hash")
    var blurHash: String? = null,
    @SerializedName(value="image_origin")
    var imageOrigin: ImageOrigin? = null,
) : Serializable
