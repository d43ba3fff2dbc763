/*
 * Gson response pairing ab_result, a String value per string key, with a StatusInfo; both fields
 * are declared non-null.
 */
package butterfly.api.aigc.ab.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MGetABResponse(
    @SerializedName("ab_result")
    var abResult: Map<String, String>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
