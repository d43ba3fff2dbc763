/*
 * Holds one comment as a data record that Gson reads from and writes to JSON, each property under
 * the key in its SerializedName annotation. It also implements Serializable, so the object can go
 * through Java serialization. It carries its author, the comment it replies to and that author,
 * nested replies, images, counters and an optional artwork.
 */
package butterfly.api.common.comment.kotlin

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each JSON key comes from the annotation string, not the property name, and all are capitalized
 * except region. In Kotlin code, properties with a null default may be omitted. All others,
 * including replyList, replyToUserInfo and userDigg, must be passed. As a data class, equals and
 * hashCode compare every property, so two comments with equal id but different likeCount are
 * unequal.
 */
data class Comment(
        @SerializedName("Id")
        var id: Long,
        @SerializedName("GroupId")
        var groupId: Long,
        @SerializedName("UserInfo")
        var userInfo: UserInfo,
        @SerializedName("Text")
        var text: String,
        @SerializedName("Status")
        var status: Short,
        @SerializedName("CreateTime")
        var createTime: String,
        @SerializedName("Extra")
        var extra: String,
        @SerializedName("CreateTimeStamp")
        var createTimeStamp: Long? = null,
        @SerializedName("ImageList")
        var imageList: List<Image>? = null,
        @SerializedName("ReplyList")
        var replyList: List<Reply>,
        @SerializedName("ReviewStatus")
        var reviewStatus: Int? = null,
        @SerializedName("CommentType")
        var commentType: Int? = null,
        @SerializedName("ContentType")
        var contentType: Int? = null,
        @SerializedName("ReplyToCommentId")
        var replyToCommentId: Long,
        @SerializedName("ReplyToUserInfo")
        var replyToUserInfo: UserInfo,
        @SerializedName("LikeCount")
        var likeCount: Long,
        @SerializedName("ReplyCount")
        var replyCount: Long,
        @SerializedName("ParentId")
        var parentId: Long? = null,
        @SerializedName("Level")
        var level: Int? = null,
        @SerializedName("UserDigg")
        var userDigg: Boolean,
        @SerializedName("region")
        var region: Region? = null,
        @SerializedName("Artwork")
        var artwork: Artwork? = null
) : Serializable
