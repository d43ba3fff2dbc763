/*
 * Holds a user's public profile and optional relationship flags, mapped to JSON keys through
 * @SerializedName and Java-serializable.
 */
package butterfly.api.common.comment.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The five trailing nullable properties default to null, so an unset flag stays distinct from
 * false. The bio and province keys are lowercase, unlike the rest.
 */
data class User(
    @SerializedName("UserId")
    var userId: Long,
    @SerializedName("Nickname")
    var nickname: String,
    @SerializedName("AvatarUrl")
    var avatarUrl: String,
    @SerializedName("bio")
    var bio: String,
    @SerializedName("FollowersCount")
    var followersCount: Long,

    @SerializedName("province")
    var province: String? = null,
    @SerializedName("Blocking")
    var blocking: Boolean? = null,
    @SerializedName("Blocked")
    var blocked: Boolean? = null,
    @SerializedName("Following")
    var following: Boolean? = null,
    @SerializedName("Followed")
    var followed: Boolean? = null
) : Serializable
