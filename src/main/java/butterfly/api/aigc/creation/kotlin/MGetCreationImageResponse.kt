/*
 * Returns creation images in a map with String keys, even though the matching request sends Long
 * ids, plus a status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MGetCreationImageResponse(
  @SerializedName("image_map")
  var imageMap: Map<String, CreationImage>,
  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
