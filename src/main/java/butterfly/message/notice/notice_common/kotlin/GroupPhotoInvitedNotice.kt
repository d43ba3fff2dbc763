package butterfly.message.notice.notice_common.kotlin

import butterfly.api.common.effect.kotlin.BizScene
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 收到伙伴拍照邀请时，将收到以此结构体为正文的通知
 */
data class GroupPhotoInvitedNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,
    @SerializedName("receive_user")
    var receiveUser: NoticeUser,
    @SerializedName("content")
    var content: String,
    @SerializedName("cover_url")
    var coverUrl: String? = null,
    @SerializedName("invite_id")
    var inviteId: Long,
    @SerializedName("biz_scene")
    var bizScene: BizScene,
    @SerializedName("artwork_id")
    var artworkId: Long? = null,
    @SerializedName("trigger_digital_avatar_id")
    var triggerDigitalAvatarId: Long,
    @SerializedName("accepted")
    var accepted: Boolean? = null,
    @SerializedName("artwork_resource_id")
    var artworkResourceId: Long? = null,
) : Serializable
