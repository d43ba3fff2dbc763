/*
 * Request for recent creation records by mode, scene, cursor and count; all four default to null,
 * so it can be built with no arguments.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel as d_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@d_2
data class GetRecentRecordRequest (
  @SerializedName("mode")
  var mode: RecentMode? = null, 
  @SerializedName("scene")
  var scene: RecentScene? = null, 
  @SerializedName("cursor")
  var cursor: String? = null, 
  @SerializedName("count")
  var count: Int? = null
): Serializable
