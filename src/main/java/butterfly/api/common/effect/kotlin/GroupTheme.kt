/*
 * Gathers a list of themes under a group id, a title and a showOrder value, each bound by Gson to
 * its snake_case key.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupTheme(
    @SerializedName("group_id")
    var groupId: Long,
    @SerializedName("group_title")
    var groupTitle: String,
    @SerializedName("show_order")
    var showOrder: Long,
    @SerializedName("themes")
    var themes: List<Theme>,
) : Serializable
