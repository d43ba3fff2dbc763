/*
 * Holds the reply to a recommended-artwork request: an optional artwork list, a has_more flag and
 * a status_info block.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * artworks defaults to null, while hasMore and statusInfo have no default and must be passed.
 */
data class GetRecArtworksResponse(
    @SerializedName("artworks")
    var artworks: List<Artwork>? = null,
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
