/*
 * Lists the artwork ids to fetch together in one request, under the artwork_ids key.
 */
package butterfly.api.community.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MGetArtworkRequest(
    @SerializedName("artwork_ids")
    var artworkIds: List<Long>,
) : Serializable
