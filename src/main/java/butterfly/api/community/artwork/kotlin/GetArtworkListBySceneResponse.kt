/*
 * Reply with one page of a scene list; the artworks list may be null, while has_more and the
 * cursor string are declared non-null.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetArtworkListBySceneResponse(
	@SerializedName("artworks") var artworks: List<Artwork>? = null,
	@SerializedName("has_more") var hasMore: Boolean,
	@SerializedName("cursor") var cursor: String,
	@SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
