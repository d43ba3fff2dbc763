/*
 * Carries one new-follower notice for Gson using snake_case keys: the user who triggered it, the
 * receiving user, text content, and four optional relationship flags.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each relationship flag is nullable and defaults to null, so an unset flag stays distinct from
 * false.
 */
data class NewFollowerNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,
    @SerializedName("receive_user")
    var receiveUser: NoticeUser,
    @SerializedName("content")
    var content: String,
    @SerializedName("is_following")
    var isFollowing: Boolean? = null,
    @SerializedName("is_followed")
    var isFollowed: Boolean? = null,
    @SerializedName("is_blocking")
    var isBlocking: Boolean? = null,
    @SerializedName("is_blocked")
    var isBlocked: Boolean? = null,
) : Serializable
