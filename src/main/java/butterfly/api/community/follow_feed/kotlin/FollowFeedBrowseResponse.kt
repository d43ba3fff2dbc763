/*
 * Gson response body for the browse call, holding only a StatusInfo from status_info.
 */
package butterfly.api.community.follow_feed.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FollowFeedBrowseResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
