/*
 * Carries a share record id, a ShareStatus and a uuid, each bound by Gson to a snake_case JSON
 * key.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.ShareStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FinishShareRequest(
    @SerializedName("share_record_id")
    var shareRecordId: Long,
    @SerializedName("status")
    var status: ShareStatus,
    @SerializedName("uuid")
    var uuid: String
): Serializable
