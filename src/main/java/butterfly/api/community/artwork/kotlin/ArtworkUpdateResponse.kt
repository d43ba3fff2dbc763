/*
 * Pairs an Artwork with a StatusInfo; both are required and map to the JSON keys artwork and
 * status_info.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkUpdateResponse(
    /** 作品情報 */
    @SerializedName("artwork") var artwork: Artwork,
    /** ステータス情報 */
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
