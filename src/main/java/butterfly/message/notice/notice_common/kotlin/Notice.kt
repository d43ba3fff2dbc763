/*
 * Wraps one notice for Gson with its id, NoticeType, creation time, read state and a NoticeMsg
 * payload.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * hasRead and readTime default to null, so a notice can be constructed without read state.
 */
data class Notice(
    @SerializedName("notice_id")
    var noticeId: Long,
    @SerializedName("notice_type")
    var noticeType: NoticeType,
    @SerializedName("create_time")
    var createTime: Long,
    @SerializedName("has_read")
    var hasRead: Boolean? = null,
    @SerializedName("read_time")
    var readTime: Long? = null,
    @SerializedName("notice_msg")
    var noticeMsg: NoticeMsg
) : Serializable
