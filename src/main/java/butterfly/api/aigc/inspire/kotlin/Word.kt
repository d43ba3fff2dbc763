package butterfly.api.aigc.inspire.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 激励词
 */
data class Word(
    @SerializedName("word")
    var word: String,
    @SerializedName("icon_url")
    var iconUrl: String
) : Serializable
