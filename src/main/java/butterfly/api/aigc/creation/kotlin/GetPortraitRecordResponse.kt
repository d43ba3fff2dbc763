/*
 * One page of portrait images with a hasMore flag, a nullable cursor and a status, which Gson maps
 * from snake_case keys.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetPortraitRecordResponse (
  @SerializedName("images")
  var images: List<CreationImage>, 
  @SerializedName("has_more")
  var hasMore: Boolean, 
  @SerializedName("cursor")
  var cursor: String? = null, 
  @SerializedName("status_info")
  var statusInfo: StatusInfo
): Serializable
