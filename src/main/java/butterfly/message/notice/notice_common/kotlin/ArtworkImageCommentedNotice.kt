/*
 * Holds the data of a notice about a comment on an image artwork, with Gson reading and writing
 * each property under the snake_case key in its annotation.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers must pass both users, the content, the artwork id and the comment id; every other
 * field is nullable and defaults to null when omitted, and the data class bases equality and copy
 * on all of them.
 */
data class ArtworkImageCommentedNotice(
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
        @SerializedName("comment_content")
        var commentContent: String? = null,
        @SerializedName("like_this_comment")
        var likeThisComment: Boolean? = null,
        @SerializedName("artwork_deleted")
        var artworkDeleted: Boolean? = null,
        @SerializedName("comment_deleted")
        var commentDeleted: Boolean? = null,
        @SerializedName("comment_level")
        var commentLevel: Int? = null,
        @SerializedName("content_type")
        var contentType: ContentType? = null,
        @SerializedName("image_list")
        var imageList: List<ImageData>? = null
) : Serializable
