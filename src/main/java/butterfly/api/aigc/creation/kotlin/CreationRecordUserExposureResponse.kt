/*
 * Carries one required status value, read from and written to the JSON key status_info through
 * Gson.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreationRecordUserExposureResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
