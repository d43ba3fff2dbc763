/*
 * Request body for cancelling a follow, identified by the fromId and toId pair of ids.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CancelFollowRequest(
    @SerializedName("from_id")
    var fromId: Long,
    @SerializedName("to_id")
    var toId: Long
) : Serializable
