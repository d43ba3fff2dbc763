/*
 * A request carrying a work id, an image id and an image URI, all required, serialized as work_id,
 * image_id and image_uri.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@RpcModel
data class GetOriginImgURLRequest(
    @SerializedName("work_id")
    var workId: Long,
    @SerializedName("image_id")
    var imageId: Long,
    @SerializedName("image_uri")
    var imageUri: String
) : Serializable
