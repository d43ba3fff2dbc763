/*
 * Request for portrait records by cursor; unlike the nullable cursor in the response, this one
 * must be non-null.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@d_2
data class GetPortraitRecordRequest (
  @SerializedName("cursor")
  var cursor: String
): Serializable
