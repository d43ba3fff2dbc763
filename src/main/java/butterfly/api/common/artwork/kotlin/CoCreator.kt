/*
 * Carries a co-creator's ids and profile as a Gson-mapped, serializable record; only the two ids
 * are required.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Key casing varies, so "isOfficialUser" and "DigitalAvatarDeleted" must match the JSON exactly as
 * written.
 */
data class CoCreator(
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("digital_avatar_id")
    var digitalAvatarId: Long,
    @SerializedName("isOfficialUser")
    var isOfficialUser: Boolean? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("avatar")
    var avatar: Image? = null,
    @SerializedName("digital_avatar")
    var digitalAvatar: Image? = null,
    @SerializedName("DigitalAvatarDeleted")
    var digitalAvatarDeleted: Boolean? = null
) : Serializable
