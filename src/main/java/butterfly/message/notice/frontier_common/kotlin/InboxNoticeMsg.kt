/*
 * Pairs an optional notice with an inbox unread count, mapped to JSON keys for Gson and
 * Java-serializable.
 */
package butterfly.message.notice.frontier_common.kotlin

import butterfly.message.notice.notice_common.kotlin.Notice
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InboxNoticeMsg(
    @SerializedName("notice")
    var notice: Notice? = null,
    @SerializedName("unread_count")
    var unreadCount: Long
) : Serializable
