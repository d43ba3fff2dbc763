/*
 * Gson response pairing ab_map, which holds a Boolean per string key, with a StatusInfo; both
 * fields are declared non-null.
 */
package butterfly.api.aigc.ab.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetNewDeviceABResponse(
    @SerializedName("ab_map")
    var abMap: Map<String, Boolean>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
