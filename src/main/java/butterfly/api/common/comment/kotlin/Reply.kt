/*
 * Holds one reply to a comment as a Gson-mapped, Java-serializable data class, with each property
 * read from and written to the JSON key in its SerializedName annotation. The constructor requires
 * id, text, userInfo, createTime and replyToCommentId, while every other field is nullable and
 * defaults to null. All keys are capitalized except "region", which is lowercase.
 */
package butterfly.api.common.comment.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of a Reply also serializes the UserInfo, Image and Region objects it holds,
 * so each of those must be Serializable too.
 */
data class Reply(
        @SerializedName("Id")
        var id: Long,
        @SerializedName("Text")
        var text: String,
        @SerializedName("UserInfo")
        var userInfo: UserInfo,
        @SerializedName("CreateTime")
        var createTime: String,
        @SerializedName("ReplyToCommentId")
        var replyToCommentId: Long,
        @SerializedName("Extra")
        var extra: String? = null,
        @SerializedName("GroupId")
        var groupId: Long? = null,
        @SerializedName("Status")
        var status: Short? = null,
        @SerializedName("ReplyToReplyId")
        var replyToReplyId: Long? = null,
        @SerializedName("ReplyToUserId")
        var replyToUserId: Long? = null,
        @SerializedName("ReplyToUserInfo")
        var replyToUserInfo: UserInfo? = null,
        @SerializedName("CommentType")
        var commentType: Int? = null,
        @SerializedName("ContentType")
        var contentType: Int? = null,
        @SerializedName("DiggCount")
        var diggCount: Long? = null,
        @SerializedName("UserDigg")
        var userDigg: Boolean? = null,
        @SerializedName("ImageList")
        var imageList: List<Image>? = null,
        @SerializedName("CreateTimeStamp")
        var createTimeStamp: Long? = null,
        @SerializedName("HasAuthorDigg")
        var hasAuthorDigg: Short? = null,
        @SerializedName("region")
        var region: Region? = null
) : Serializable
