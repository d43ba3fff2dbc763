/*
 * Request model for publishing an artwork, sent as JSON under the snake_case keys in its
 * annotations.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three properties are required and non-null; unlike the V2 request, this one has no caption,
 * topics or reference images.
 */
@RpcModel
data class PublishArtWorkRequest(
    @SerializedName("image_id")
    var imageId: Long,
    @SerializedName("cover_image_uri")
    var coverImageUri: String,
    @SerializedName("input_title")
    var inputTitle: String
) : Serializable {
}
