/*
 * Holds a required StatusInfo and a ShareRecord that defaults to null, so readers must handle its
 * absence.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.ShareRecord
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetShareRecordResponse(
    @SerializedName("share_record")
    var shareRecord: ShareRecord? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
