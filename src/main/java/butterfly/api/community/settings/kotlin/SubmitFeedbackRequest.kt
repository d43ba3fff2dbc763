/*
 * Submits feedback of one type with the option types the user chose; the detail is optional and,
 * when set, can point at an artwork.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubmitFeedbackRequest(
    @SerializedName("feedback_type")
    var feedbackType: FeedbackType,

    @SerializedName("options")
    var options: List<FeedbackGroupOption>,

    @SerializedName("detail")
    var detail: FeedbackDetail? = null
) : Serializable
