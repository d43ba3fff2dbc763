/*
 * Holds the four parameters of a follower-list request. Gson maps each Kotlin property to the
 * snake_case JSON key named in its annotation.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFollowerListRequest(
    @SerializedName("viewer_id")
    var viewerId: Long,
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("max_time")
    var maxTime: Long,
    @SerializedName("count")
    var count: Int
): Serializable
