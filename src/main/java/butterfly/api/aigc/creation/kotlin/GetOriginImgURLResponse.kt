/*
 * Reply carrying an origin image URL and a status, which Gson reads from the image_origin_url and
 * status_info keys.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetOriginImgURLResponse (
  @SerializedName("image_origin_url")
  var imageOriginUrl: String, 
  @SerializedName("status_info")
  var statusInfo: StatusInfo
): Serializable
