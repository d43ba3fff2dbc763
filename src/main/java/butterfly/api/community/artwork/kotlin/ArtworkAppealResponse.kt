/*
 * Wraps a single required StatusInfo, read by Gson from the status_info key, and carries no other
 * data.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkAppealResponse(
    /** ステータス情報 */
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
