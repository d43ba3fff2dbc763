package butterfly.api.aigc.notice.kotlin

import butterfly.message.notice.notice_common.kotlin.NoticeGroup
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Marks every notice of the groups as read.
 */
data class MarkReadRequest(
    @SerializedName("groups")
    var groups: List<NoticeGroup>
) : Serializable
