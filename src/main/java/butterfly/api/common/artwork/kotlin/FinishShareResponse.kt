/*
 * Wraps only a StatusInfo, read from or written to the JSON key status_info.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FinishShareResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
