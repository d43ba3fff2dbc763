/*
 * Gson response body whose only field is a StatusInfo read from status_info.
 */
package butterfly.api.community.follow_feed.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FollowFeedActionResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
