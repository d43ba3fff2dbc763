/*
 * Reply to the home list: artwork blocks plus a status record, both declared non-null.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetArtWorkListForHomeResponse(
	@SerializedName("blocks") var blocks: List<ArtworkBlock>,
	@SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
