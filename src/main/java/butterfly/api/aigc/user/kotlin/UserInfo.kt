/*
 * Describes a user profile for Gson, mapping each property to a snake_case JSON key; besides the
 * name, avatar and description, it carries flags for which of these are being audited or still
 * hold defaults.
 */
package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only gender is nullable with a default, so every other argument must be given.
 */
data class UserInfo(
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("nick_name")
    var nickName: String,
    @SerializedName("avatar_url")
    var avatarUrl: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("is_name_auditing")
    var isNameAuditing: Boolean,
    @SerializedName("is_avatar_auditing")
    var isAvatarAuditing: Boolean,
    @SerializedName("is_default_name")
    var isDefaultName: Boolean,
    @SerializedName("is_default_avatar")
    var isDefaultAvatar: Boolean,
    @SerializedName("is_description_auditing")
    var isDescriptionAuditing: Boolean,
) : Serializable
