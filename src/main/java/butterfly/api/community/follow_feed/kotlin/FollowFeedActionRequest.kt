/*
 * Gson request body carrying one ActionType under the JSON key action_type.
 */
package butterfly.api.community.follow_feed.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FollowFeedActionRequest(
    @SerializedName("action_type")
    var actionType: ActionType
) : Serializable
