/*
 * Response model for publishing an artwork, returning the artwork, a first-publish flag and a
 * status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson matches the key is_first_pubilsh literally against the payload, so it must keep this exact
 * spelling to be read.
 */
data class PublishArtWorkResponse(
    @SerializedName("artwork")
    var artwork: Artwork,
    @SerializedName("is_first_pubilsh")
    var isFirstPubilsh: Boolean,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable {
}
