/*
 * Query request whose optional query_type picks what to look up; it is null when the caller leaves
 * it unset.
 */
package butterfly.api.aigc.digital_avatar.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@RpcModel
data class QueryDigitalAvatarRequest (
  @SerializedName("query_type")
  var queryType: DigitalAvatarQueryType? = null,
) : Serializable
