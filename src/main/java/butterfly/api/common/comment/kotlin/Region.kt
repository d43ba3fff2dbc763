/*
 * Location attached to a comment under the lowercase "region" key; all three parts are optional
 * and default to null.
 */
package butterfly.api.common.comment.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Region(
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("city")
    var city: String? = null
) : Serializable
