/*
 * Response body that holds only a required status block, which Gson reads from the status_info
 * key.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommitBlockResponse(
    @field:SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
