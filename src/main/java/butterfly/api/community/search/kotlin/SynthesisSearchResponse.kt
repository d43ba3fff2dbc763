package butterfly.api.community.search.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @Description
 * a list of compositional search results
 */
data class SynthesisSearchResponse(
    @SerializedName("search_group")
    var searchGroup: List<SearchGroup>,

    @SerializedName("search_log_id")
    var searchLogId: String,

    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
