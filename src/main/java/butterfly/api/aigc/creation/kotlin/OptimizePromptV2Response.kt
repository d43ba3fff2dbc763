/*
 * Response model for prompt optimization, holding the returned prompts, an OptimizeType and a
 * status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * prompt is a list of strings, although the request sends a single prompt.
 */
data class OptimizePromptV2Response(
    @SerializedName("prompt")
    var prompt: List<String>,
    @SerializedName("type")
    var type: OptimizeType,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable {
}
