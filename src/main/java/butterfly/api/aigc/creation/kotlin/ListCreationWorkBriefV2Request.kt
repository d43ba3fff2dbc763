/*
 * Carries the parameters for one page of a cursor-based listing of creation work briefs: a start
 * cursor, a count and a direction.
 */
package butterfly.api.aigc.creation.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@RpcModel
data class ListCreationWorkBriefV2Request(
  @SerializedName("cursor")
  var cursor: String,
  @SerializedName("count")
  var count: Int,
  @SerializedName("direction")
  var direction: ListDirection
) : Serializable
