/*
 * Response holding the settings for each feedback type, along with the StatusInfo sent under
 * status_info.
 */
package butterfly.api.community.settings.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFeedbackSettingsResponse(
    @SerializedName("feedback")
    var feedback: List<FeedbackSettings>,

    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
