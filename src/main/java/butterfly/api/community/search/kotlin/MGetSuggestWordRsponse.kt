/*
 * Serializable response pairing a list of SuggestWord entries with an extra string, a request id
 * and a StatusInfo. Gson maps each property to the snake_case key in its annotation, and only
 * debugExtra has a null default.
 */
package butterfly.api.community.search.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MGetSuggestWordRsponse(
    @SerializedName("suggest_words")
    var suggestWords: List<SuggestWord>,
    @SerializedName("extra")
    var extra: String,
    @SerializedName("debug_extra")
    var debugExtra: String? = null,
    @SerializedName("req_id")
    var reqId: String,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
