/*
 * Returns a share token and URL with a status; share info and record id may be absent, so callers
 * must null-check them.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.SimpleShareInfo
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unlike CreateShareRecordResponse, shareRecordId here is nullable.
 */
data class CreateShareRecordV2Response(
    @SerializedName("share_token")
    var shareToken: String,
    @SerializedName("share_url")
    var shareUrl: String,
    @SerializedName("share_info")
    var shareInfo: SimpleShareInfo? = null,
    @SerializedName("share_record_id")
    var shareRecordId: Long? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
