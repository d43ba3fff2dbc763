/*
 * Reply carrying a list of Prompt entries and a StatusInfo, which Gson maps from the prompts and
 * status_info keys.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRecPromptResponse (
  @SerializedName("prompts")
  var prompts: List<Prompt>, 
  @SerializedName("status_info")
  var statusInfo: StatusInfo
): Serializable
