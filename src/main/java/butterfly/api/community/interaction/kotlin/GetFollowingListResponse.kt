/*
 * Holds a following-list reply with the same fields, types and JSON keys as the follower-list
 * reply. This includes the follow_user_list key for its UserInfo list.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFollowingListResponse(
    @SerializedName("follow_user_list")
    var followUserList: List<UserInfo>,
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("min_time")
    var minTime: Long,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
