/*
 * Wraps only a StatusInfo under status_info, so this response carries no data beyond that status.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoveRecommendRelationResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
