/*
 * Gson-mapped parameters for a feed fetch; only count is required, and every other field defaults
 * to null.
 */
package butterfly.api.community.feed.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetFeedRequest (
    @SerializedName("count") var count: Int,
    @SerializedName("exclude_rec_artwork_ids") var excludeRecArtworkIds: List<Long>? = null,
    @SerializedName("scene") var scene: FeedScene? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("inner_input_artwork_id")
    var innerInputArtworkId: Long? = null
) : Serializable
