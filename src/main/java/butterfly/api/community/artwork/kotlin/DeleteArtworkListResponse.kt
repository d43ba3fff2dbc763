/*
 * Holds only a required StatusInfo, mapped by Gson from the status_info key, with no per-artwork
 * results.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeleteArtworkListResponse(
    /** ステータス情報 */
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
