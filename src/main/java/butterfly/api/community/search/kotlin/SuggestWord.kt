package butterfly.api.community.search.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 搜索联想词
 */
data class SuggestWord(
    @SerializedName("content")
    var content: String,

    @SerializedName("gid")
    var gid: Long,

    @SerializedName("vertical_type")
    var verticalType: String? = null,

    @SerializedName("vertical_id")
    var verticalId: Int? = null,

    @SerializedName("sug_type")
    var sugType: String? = null,

    @SerializedName("from_search")
    var fromSearch: Boolean,

    @SerializedName("extra")
    var extra: String? = null,

    @SerializedName("score")
    var score: Double
) : Serializable
