/*
 * One group of feedback choices in the settings: a required group type and option list, plus an
 * optional title and image URL, each read from its snake_case JSON key.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackGroup(
    @SerializedName("group_type")
    var groupType: FeedbackGroupType,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("img_url")
    var imgUrl: String? = null,

    @SerializedName("options")
    var options: List<FeedbackOption>
) : Serializable
