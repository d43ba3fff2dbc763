/*
 * Comment record read by Gson, with each property bound to a JSON key by @SerializedName; only
 * region uses a lowercase key. Because it is Serializable, UserInfo, Image and Region must be
 * serializable too.
 */
package butterfly.api.common.comment.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets fields reflectively, so a missing key can leave a non-null type such as userInfo null.
 */
data class CommentData(
    @SerializedName("Id")
    var id: Long,
    @SerializedName("UserId")
    var userId: Long,
    @SerializedName("GroupId")
    var groupId: Long,
    @SerializedName("Text")
    var text: String,
    @SerializedName("CreateTime")
    var createTime: String,
    @SerializedName("CreateTimeStamp")
    var createTimeStamp: Long,
    @SerializedName("Extra")
    var extra: String,
    @SerializedName("Status")
    var status: Int,
    @SerializedName("UserInfo")
    var userInfo: UserInfo,
    @SerializedName("ReplyToUserInfo")
    var replyToUserInfo: UserInfo,
    @SerializedName("ImageList")
    var imageList: List<Image>,
    @SerializedName("region")
    var region: Region? = null
) : Serializable
