/*
 * Identifies a user within a notice by a required numeric id; nickname, avatar URL and user type
 * are optional.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only userId must be given; the other fields default to null.
 */
data class NoticeUser(
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("nick_name")
    var nickName: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("butterfly_user_type")
    var butterflyUserType: Long? = null,
) : Serializable
