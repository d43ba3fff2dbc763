/*
 * Gson-mapped result of a feed fetch, holding a possibly null list of cards, a has-more flag and
 * the status info.
 */
package butterfly.api.community.feed.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetFeedResponse (
    @SerializedName("cards") var cards: List<FeedCard>? = null,
    @SerializedName("has_more") var hasMore: Boolean,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
