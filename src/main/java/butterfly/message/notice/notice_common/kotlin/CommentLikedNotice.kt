/*
 * Carries the data of one notice about a single comment: the two users, the artwork, and the
 * comment's content, level and deleted flags. Gson reads it from JSON under the SerializedName
 * keys.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this without calling the constructor, because the required parameters leave no
 * no-argument one. A missing trigger_user, receive_user or content key therefore gives null in a
 * non-null property, and a missing artwork_id or comment_id gives 0.
 */
data class CommentLikedNotice(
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
    @SerializedName("comment_id")
    var commentId: Long,
    @SerializedName("artwork_deleted")
    var artworkDeleted: Boolean? = null,
    @SerializedName("comment_deleted")
    var commentDeleted: Boolean? = null,
    @SerializedName("comment_content")
    var commentContent: String? = null,
    @SerializedName("like_this_comment")
    var likeThisComment: Boolean? = null,
    @SerializedName("comment_level")
    var commentLevel: Int? = null,
) : Serializable
