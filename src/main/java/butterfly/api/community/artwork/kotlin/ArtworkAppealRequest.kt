/*
 * Holds an artwork ID and an optional reason, serialized by Gson under the keys artwork_id and
 * reason.
 */
package butterfly.api.community.artwork.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkAppealRequest(
    /** 作品ID */
    @SerializedName("artwork_id") var artworkId: Long,
    /** 理由 */
    @SerializedName("reason") var reason: String? = null
) : Serializable
