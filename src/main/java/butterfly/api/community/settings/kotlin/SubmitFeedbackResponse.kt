/*
 * Reply to a feedback submission, carrying nothing but the StatusInfo under status_info.
 */
package butterfly.api.community.settings.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubmitFeedbackResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
