/*
 * Carries prompt text through Gson; content is required, while the algorithm-side content may be
 * null.
 */
package butterfly.api.common.prompt.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Prompt (
  // 提示词内容
  @SerializedName("content") var content: String,
  // 算法侧提示词内容
  @SerializedName("algo_content") var algoContent: String? = null
): Serializable
