/*
 * Wraps a single required Artwork, serialized by Gson under the key artwork.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.Artwork

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkUpdateRequest(
    /** 作品情報 */
    @SerializedName("artwork") var artwork: Artwork
) : Serializable
