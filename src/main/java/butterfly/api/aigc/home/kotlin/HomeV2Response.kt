/*
 * Holds the home screen payload that Gson maps from snake_case JSON keys: the user's avatar
 * status, the current and in-progress avatars, creation records, artworks and a status block.
 */
package butterfly.api.aigc.home.kotlin

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only avatarStatus and statusInfo lack defaults, so Kotlin callers must pass them, while every
 * other field is null when omitted.
 */
data class HomeV2Response (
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
    @SerializedName("artworks")
var artworks: List<Artwork>? = null,
    @SerializedName("cannot_create_status_code")
var cannotCreateStatusCode: Int? = null,
    @SerializedName("status_info")
var statusInfo: StatusInfo,
) : Serializable {
}
