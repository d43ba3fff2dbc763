/*
 * Gson response body splitting FeedCard items into read and unread lists, plus an unread count,
 * filter artwork IDs and a StatusInfo.
 */
package butterfly.api.community.follow_feed.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.community.feed.kotlin.FeedCard

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetFollowFeedResponse(
    @SerializedName("read_cards")
    var readCards: List<FeedCard>? = null,
    @SerializedName("unread_cards")
    var unreadCards: List<FeedCard>? = null,
    @SerializedName("unread_count")
    var unreadCount: Long,
    @SerializedName("filter_artwork_ids")
    var filterArtworkIds: List<Long>? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
