/*
 * Gson request body sending a list of artwork IDs under artwork_ids.
 */
package butterfly.api.community.follow_feed.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FollowFeedBrowseRequest(
    @SerializedName("artwork_ids")
    var artworkIds: List<Long>
) : Serializable
