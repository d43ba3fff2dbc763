/*
 * Describes a request for recommended artworks, with each field written under the snake_case JSON
 * key named in its @SerializedName annotation.
 */
package butterfly.api.community.artwork.kotlin

import com.bytedance.rpc.annotation.RpcModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only count has to be supplied; excludeRecArtworkIds, scene, page and gender all default to null.
 */
@RpcModel
data class GetRecArtworksRequest(
    @SerializedName("count")
    var count: Int,
    @SerializedName("exclude_rec_artwork_ids")
    var excludeRecArtworkIds: List<Long>? = null,
    @SerializedName("scene")
    var scene: FeedScene? = null,
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("gender")
    var gender: String? = null,
) : Serializable
