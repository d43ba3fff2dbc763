/*
 * The server's answer to GetUnreadCountsRequest, which Gson maps through the SerializedName keys.
 * unreadCount stays null when the answer has no such key.
 */
package butterfly.api.aigc.notice.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetUnreadCountsResponse(
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
    /** The user's unread notices, all groups together. */
    @SerializedName("unread_count")
    var unreadCount: Long? = null
) : Serializable
