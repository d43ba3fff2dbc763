package butterfly.api.aigc.inspire.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 激励内容
 */
data class Content(
    @SerializedName("category")
    var category: String,
    @SerializedName("content")
    var content: List<Content>,
    @SerializedName("words")
    var words: List<String>,
    @SerializedName("emoji")
    var emoji: String,
    @SerializedName("activity_words")
    var activityWords: List<butterfly.api.aigc.inspire.kotlin.Word>
) : Serializable
