/*
 * Returns the fetched artworks in a map keyed by Long, so a caller can look each one up by key
 * instead of scanning a list.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * artworks defaults to null; statusInfo has no default.
 */
data class MGetArtworkResponse(
    @SerializedName("artworks")
    var artworks: Map<Long, Artwork>? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
