/*
 * Holds one comment-reply notice as a record: @SerializedName binds each property to a snake_case
 * JSON key for Gson, and the class is Serializable so the whole object can be passed on in one
 * piece.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three ids are required Longs, while the two comment texts, the like flag and the three
 * deleted flags are nullable, so readers must handle them being absent; Java serialization writes
 * every field, so NoticeUser must also be Serializable.
 */
data class CommentRepliedNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,

    @SerializedName("receive_user")
    var receiveUser: NoticeUser,

    @SerializedName("content")
    var content: String,

    @SerializedName("cover_url")
    var coverUrl: String? = null,

    @SerializedName("artwork_id")
    var artworkId: Long,

    @SerializedName("origin_comment_id")
    var originCommentId: Long,

    @SerializedName("origin_comment_content")
    var originCommentContent: String? = null,

    @SerializedName("reply_comment_id")
    var replyCommentId: Long,

    @SerializedName("reply_comment_content")
    var replyCommentContent: String? = null,

    @SerializedName("like_this_comment")
    var likeThisComment: Boolean? = null,

    @SerializedName("artwork_deleted")
    var artworkDeleted: Boolean? = null,

    @SerializedName("origin_comment_deleted")
    var originCommentDeleted: Boolean? = null,

    @SerializedName("reply_comment_deleted")
    var replyCommentDeleted: Boolean? = null,
) : Serializable
