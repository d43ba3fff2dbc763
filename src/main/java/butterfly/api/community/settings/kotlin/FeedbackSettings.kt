/*
 * Settings for one feedback type, listing its option groups; GetFeedbackSettingsResponse returns a
 * list of these.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackSettings(
    @SerializedName("feedback_type")
    var feedbackType: FeedbackType,

    @SerializedName("groups")
    var groups: List<FeedbackGroup>
) : Serializable
