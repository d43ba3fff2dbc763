package butterfly.api.aigc.notice.kotlin

import butterfly.message.notice.notice_common.kotlin.NoticeGroup
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a notice group, counted back from offsetNoticeId (a notice id, or a time in seconds
 * for the newest page).
 */
data class GetGroupNoticeRequest(
    @SerializedName("group")
    var group: NoticeGroup,
    @SerializedName("offset_notice_id")
    var offsetNoticeId: Long,
    @SerializedName("offset_count")
    var offsetCount: Long,
    @SerializedName("need_first_card_group")
    var needFirstCardGroup: Boolean? = null,
    @SerializedName("need_all_group")
    var needAllGroup: Boolean? = null,
    @SerializedName("cursor")
    var cursor: String? = null
) : Serializable
