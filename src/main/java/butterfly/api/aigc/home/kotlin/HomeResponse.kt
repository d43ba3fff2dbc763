/*
 * Gson maps snake_case JSON keys onto this Serializable home reply; only avatar status and status
 * info must be given when constructing it, and every other field defaults to null.
 */
package butterfly.api.aigc.home.kotlin

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.template.kotlin.Template
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A null records or templates list means the value was never set, which differs from an empty
 * list, so callers should check for both.
 */
data class HomeResponse(
    @SerializedName("avatar_status")
    var avatarStatus: DigitalAvatarUserStatus,

    @SerializedName("avatar")
    var avatar: DigitalAvatar? = null,

    @SerializedName("creating_avatar")
    var creatingAvatar: DigitalAvatar? = null,

    @SerializedName("need_re_pic")
    var needRePic: Boolean? = null,

    @SerializedName("records")
    var records: List<CreationRecord>? = null,

    @SerializedName("templates")
    var templates: List<Template>? = null,

    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
