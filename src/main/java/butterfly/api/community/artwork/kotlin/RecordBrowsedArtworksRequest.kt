/*
 * Names the artworks to record as browsed, with an optional browsed_type that defaults to null.
 */
package butterfly.api.community.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecordBrowsedArtworksRequest(
    @SerializedName("artwork_ids")
    var artworkIds: List<Long>,
    @SerializedName("browsed_type")
    var browsedType: BrowsedType? = null,
) : Serializable
