/*
 * Carries a total_count integer and a StatusInfo. Both are declared non-null, and Serializable
 * allows Java object serialization.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFollowingCountResponse(
    @SerializedName("total_count")
    var totalCount: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
