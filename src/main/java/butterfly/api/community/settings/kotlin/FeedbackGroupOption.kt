/*
 * A single chosen option type sent with a submission; unlike FeedbackOption, it has no title.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackGroupOption(
    @SerializedName("option_type")
    var optionType: FeedbackOptionType
) : Serializable
