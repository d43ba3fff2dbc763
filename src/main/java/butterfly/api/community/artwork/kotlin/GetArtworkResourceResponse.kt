/*
 * Reply with a slice of an artwork's resources; the list may be null, while total_cnt, has_more
 * and the status record are declared non-null.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetArtworkResourceResponse(
	@SerializedName("resource_list") var resourceList: List<ArtworkResource>? = null,
	@SerializedName("total_cnt") var totalCnt: Int,
	@SerializedName("has_more") var hasMore: Boolean,
	@SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
