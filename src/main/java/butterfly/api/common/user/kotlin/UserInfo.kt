package butterfly.api.common.user.kotlin

import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 用户信息
 */
data class UserInfo(
    @SerializedName("user_id")
    var userId: Long? = null,
    @SerializedName("screen_name")
    var screenName: String? = null,
    @SerializedName("avatar")
    var avatar: Image? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("birthday")
    var birthday: Long? = null,
    @SerializedName("is_name_auditing")
    var isNameAuditing: Boolean? = null,
    @SerializedName("is_avatar_auditing")
    var isAvatarAuditing: Boolean? = null,
    @SerializedName("is_default_name")
    var isDefaultName: Boolean? = null,
    @SerializedName("is_default_avatar")
    var isDefaultAvatar: Boolean? = null,
    @SerializedName("is_description_auditing")
    var isDescriptionAuditing: Boolean? = null,
    @SerializedName("butterfly_user_type")
    var butterflyUserType: ButterflyUserType? = null,
    @SerializedName("is_banned")
    var isBanned: Boolean? = null,
    @SerializedName("is_canceled")
    var isCanceled: Boolean,

    /** 用户关系信息 */
    @SerializedName("relation")
    var relation: UserRelationInfo? = null
) : Serializable
