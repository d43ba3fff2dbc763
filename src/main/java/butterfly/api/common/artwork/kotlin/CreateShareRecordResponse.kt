/*
 * Returns the created share record's id and URL together with a status.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * None of the three fields has a default, so each must be given.
 */
data class CreateShareRecordResponse(
    @SerializedName("share_record_id")
    var shareRecordId: Long,
    @SerializedName("share_url")
    var shareUrl: String,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
