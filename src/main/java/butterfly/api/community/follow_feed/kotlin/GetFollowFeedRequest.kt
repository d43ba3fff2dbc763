/*
 * Gson request body for fetching the follow feed: two artwork ID lists, a Long count and the
 * only_already_read flag, each under its JSON key.
 */
package butterfly.api.community.follow_feed.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetFollowFeedRequest(
    @SerializedName("exclude_artwork_ids")
    var excludeArtworkIds: List<Long>,
    @SerializedName("filter_artworks_ids")
    var filterArtworksIds: List<Long>,
    @SerializedName("count")
    var count: Long,
    @SerializedName("only_already_read")
    var onlyAlreadyRead: Boolean
) : Serializable
