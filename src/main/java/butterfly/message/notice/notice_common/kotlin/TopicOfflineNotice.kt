/*
 * Carries a notice that a topic went offline, with its users, text, cover, topic and artwork ids,
 * and JSON keys set through Gson's SerializedName.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both deletion flags are nullable and default to null, so an unset flag stays distinct from
 * false; the ids are non-null Longs with no default.
 */
data class TopicOfflineNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,
    @SerializedName("receive_user")
    var receiveUser: NoticeUser,
    @SerializedName("content")
    var content: String,
    @SerializedName("cover_url")
    var coverUrl: String? = null,

    @SerializedName("topic_id")
    var topicId: Long,
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("topic_offline_deleted")
    var topicOfflineDeleted: Boolean? = null,
    @SerializedName("artwork_deleted")
    var artworkDeleted: Boolean? = null,
) : Serializable
