/*
 * Describes a video by its required vid plus an optional model string, duration, playback URL,
 * static and animated covers and review images, nesting the Image type for JSON and Java
 * serialization.
 */
package butterfly.api.common.resource.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Video(
    @SerializedName("vid")
    var vid: String,
    @SerializedName("video_model")
    var videoModel: String? = null,
    @SerializedName("duration")
    var duration: Double? = null,
    @SerializedName("animate_cover")
    var animateCover: Image? = null,
    @SerializedName("cover")
    var cover: Image? = null,
    @SerializedName("review_images")
    var reviewImages: List<Image>? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
) : Serializable
