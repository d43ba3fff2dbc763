/*
 * Returns a list of prompt strings rather than a single one, together with an optimize type and a
 * status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptimizePromptResponse(
  @SerializedName("prompt")
  var prompt: List<String>,
  @SerializedName("type")
  var type: OptimizeType,
  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
