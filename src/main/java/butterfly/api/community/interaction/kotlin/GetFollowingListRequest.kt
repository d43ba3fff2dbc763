/*
 * Holds the parameters of a following-list request. It has the same four fields, types and JSON
 * keys as the follower-list request.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFollowingListRequest(
    @SerializedName("viewer_id")
    var viewerId: Long,
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("max_time")
    var maxTime: Long,
    @SerializedName("count")
    var count: Int
): Serializable
