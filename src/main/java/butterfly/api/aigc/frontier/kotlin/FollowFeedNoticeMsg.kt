/*
 * Names an artwork and a notice type for a follow-feed notice, with an optional user id.
 */
package butterfly.api.aigc.frontier.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FollowFeedNoticeMsg(
    @SerializedName("artwork_id") var artworkId: Long,
    @SerializedName("user_id") var userId: Long? = null,
    @SerializedName("notice_type") var noticeType: FollowFeedNoticeType
) : Serializable
