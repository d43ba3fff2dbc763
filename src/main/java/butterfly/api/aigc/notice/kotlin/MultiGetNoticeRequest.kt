package butterfly.api.aigc.notice.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Notices by id; the answer maps each id to its notice.
 */
data class MultiGetNoticeRequest(
    @SerializedName("notice_ids")
    var noticeIds: List<Long>,
    @SerializedName("include_msg")
    var includeMsg: Boolean? = null,
    @SerializedName("update_has_read")
    var updateHasRead: Boolean? = null
) : Serializable
