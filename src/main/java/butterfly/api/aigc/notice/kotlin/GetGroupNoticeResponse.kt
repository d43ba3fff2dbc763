package butterfly.api.aigc.notice.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.message.notice.notice_common.kotlin.Notice
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of notices, newest first; nextCoursor is the cursor of the page after it.
 */
data class GetGroupNoticeResponse(
    @SerializedName("notice_list")
    var noticeList: List<Notice>,
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("next_cursor")
    var nextCoursor: String? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
