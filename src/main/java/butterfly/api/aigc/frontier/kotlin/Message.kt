/*
 * Wraps one pushed message: its type, send and expire times, and nullable slots for push,
 * creation-result, inbox and follow-feed payloads, each under its own Gson key.
 */
package butterfly.api.aigc.frontier.kotlin

import butterfly.message.notice.frontier_common.kotlin.InboxNoticeMsg
import butterfly.message.notice.frontier_common.kotlin.MessageType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four payload slots default to null, so a constructor call sets only those it passes.
 */
data class Message(
    @SerializedName("type")
    var type: MessageType,
    @SerializedName("send_time")
    var sendTime: Long,
    @SerializedName("expire_time")
    var expireTime: Long,
    @SerializedName("push_noti")
    var pushNoti: PushNotiMsg? = null,
    @SerializedName("creation_result")
    var creationResult: CreationResultMsg? = null,
    @SerializedName("inbox_frontier_msg")
    var inboxFrontierMsg: InboxNoticeMsg? = null,
    @SerializedName("follow_feed_notice_msg")
    var followFeedNoticeMsg: FollowFeedNoticeMsg? = null
) : Serializable
