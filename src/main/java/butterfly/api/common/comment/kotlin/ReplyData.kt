/*
 * Represents one reply to a comment as a Gson-mapped, Java-serializable record. It links the reply
 * to its parent comment, the user and reply it answers, and embeds both users' profiles and its
 * images. Each property maps to the JSON key in its @SerializedName, where only region is
 * lowercase.
 */
package butterfly.api.common.comment.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only region has a default, so code that builds a reply directly must pass every other field.
 * Java serialization of an instance also needs UserInfo, Image and Region to be Serializable, or
 * writing fails with NotSerializableException.
 */
data class ReplyData(
    @SerializedName("Id")
    var id: Long,
    @SerializedName("UserId")
    var userId: Long,
    @SerializedName("ReplyToCommentId")
    var replyToCommentId: Long,
    @SerializedName("GroupId")
    var groupId: Long,
    @SerializedName("ItemId")
    var itemId: Long,
    @SerializedName("CreateTime")
    var createTime: String,
    @SerializedName("Status")
    var status: Short,
    @SerializedName("ReplyToUserId")
    var replyToUserId: Long,
    @SerializedName("ReplyToReplyId")
    var replyToReplyId: Long,
    @SerializedName("Text")
    var text: String,
    @SerializedName("Extra")
    var extra: String,
    @SerializedName("CreateTimeStamp")
    var createTimeStamp: Long,
    @SerializedName("UserInfo")
    var userInfo: UserInfo,
    @SerializedName("ReplyToUserInfo")
    var replyToUserInfo: UserInfo,
    @SerializedName("ImageList")
    var imageList: List<Image>,

    @SerializedName("region")
    var region: Region? = null
) : Serializable
