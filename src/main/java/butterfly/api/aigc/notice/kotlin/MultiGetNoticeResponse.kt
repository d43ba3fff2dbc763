/*
 * Holds the reply to a batch notice lookup: Gson maps the JSON key notice_map to a string-keyed
 * map of Notice values, and status_info to the StatusInfo result.
 */
package butterfly.api.aigc.notice.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.message.notice.notice_common.kotlin.Notice
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiGetNoticeResponse(
    @SerializedName("notice_map")
    var noticeMap: Map<String, Notice>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable {
}
