/*
 * Holds a profile tag's icon URL and name, mapped from JSON through Gson's snake_case field names.
 */
package butterfly.api.common.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProfileInfoTag(
    @SerializedName("icon_url")
    var iconUrl: String,
    @SerializedName("name")
    var name: String
) : Serializable
