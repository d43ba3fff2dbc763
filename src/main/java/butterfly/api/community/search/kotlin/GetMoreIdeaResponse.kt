/*
 * Serializable response holding a list of idea strings and a StatusInfo, each mapped by Gson to a
 * snake_case JSON key.
 */
package butterfly.api.community.search.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetMoreIdeaResponse(
    @SerializedName("idea")
    var idea: List<String>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
