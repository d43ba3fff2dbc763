/*
 * Request body with two required ids, fromId and toId, which are sent as from_id and to_id.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommitBlockRequest(
    @field:SerializedName("from_id")
    var fromId: Long,
    @field:SerializedName("to_id")
    var toId: Long
) : Serializable
