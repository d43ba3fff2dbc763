/*
 * Wraps one optional user id, which is null when the constructor gets no argument.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFollowingCountRequest(
    @SerializedName("user_id")
    var userId: Long? = null
): Serializable
