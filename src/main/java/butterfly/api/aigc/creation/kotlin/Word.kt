/*
 * Pairs a required word with an icon string, each under its same-named JSON key.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Word (
    @SerializedName("word")
    var word: String,
    @SerializedName("icon")
    var icon: String
) : Serializable
