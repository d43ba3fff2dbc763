/*
 * Request carrying one required uri, annotated RpcModel and sent under the JSON key uri.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@RpcModel
data class SaliencySegRequest (
    @SerializedName("uri")
    var uri: String
) : Serializable
