package butterfly.api.common.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 用户关系信息
 */
data class UserRelationInfo(
    @SerializedName("is_following")
    var isFollowing: Boolean? = null,
    @SerializedName("is_followed")
    var isFollowed: Boolean? = null,
    @SerializedName("is_blocking")
    var isBlocking: Boolean? = null,
    @SerializedName("is_blocked")
    var isBlocked: Boolean? = null
) : Serializable
