/*
 * Reply to a login check, read from JSON by Gson: a block flag, an age-gate status, a timestamp
 * and a status info.
 */
package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VerifyUserLoginResponse(
    @SerializedName("is_block")
    var isBlock: Boolean,
    @SerializedName("age_gate_status")
    var ageGateStatus: AgeGateStatus,
    @SerializedName("timestamp")
    var timestamp: Long,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
