/*
 * Carries a list of artwork IDs, serialized by Gson as the JSON array artwork_ids.
 */
package butterfly.api.community.artwork.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeleteArtworkListRequest(
    /** 作品ID配列 */
    @SerializedName("artwork_ids") var artworkIds: List<Long>
) : Serializable
