/*
 * Response to cancelling a block; it carries only the StatusInfo result read from status_info.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CancelBlockResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
