package butterfly.api.common.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 用户当前已关注数，被关注数，被赞总数
 */
data class UserRelationSummary(
    @SerializedName("following_cnt")
    var followingCnt: Long,
    @SerializedName("followed_cnt")
    var followedCnt: Long,
    @SerializedName("liked_total_cnt")
    var likedTotalCnt: Long
) : Serializable
