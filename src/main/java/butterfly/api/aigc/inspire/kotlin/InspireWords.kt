package butterfly.api.aigc.inspire.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 激励内容
 */
data class InspireWords(
    @SerializedName("version")
    var version: String,
    @SerializedName("language")
    var language: String,
    @SerializedName("bundle")
    var bundle: List<butterfly.api.aigc.inspire.kotlin.ContentBundle>
) : Serializable
