/*
 * Holds a required StatusInfo and an optional ShareInfo that defaults to null, so Kotlin callers
 * may omit it.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.ShareInfo
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetShareInfoResponse(
    @SerializedName("share_info")
    var shareInfo: ShareInfo? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
