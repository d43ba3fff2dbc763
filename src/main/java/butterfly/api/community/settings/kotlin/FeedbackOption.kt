/*
 * A selectable option offered by the settings, pairing its option type with the title shown for
 * it.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackOption(
    @SerializedName("option_type")
    var optionType: FeedbackOptionType,

    @SerializedName("title")
    var title: String
) : Serializable
