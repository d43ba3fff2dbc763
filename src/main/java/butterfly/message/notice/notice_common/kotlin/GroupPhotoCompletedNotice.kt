/*
 * Uses the same Gson-mapped, Serializable layout to carry a notice whose JSON ties together a
 * creation record, its cover image, a work and an invite.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the reply notice, artworkId is nullable here, while the creation record, cover image,
 * work and invite ids are all required Longs.
 */
data class GroupPhotoCompletedNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,

    @SerializedName("receive_user")
    var receiveUser: NoticeUser,

    @SerializedName("content")
    var content: String,

    @SerializedName("cover_url")
    var coverUrl: String? = null,

    @SerializedName("artwork_id")
    var artworkId: Long? = null,

    @SerializedName("creation_record_id")
    var creationRecordId: Long,

    @SerializedName("creation_cover_image_id")
    var creationCoverImageId: Long,

    @SerializedName("creation_work_id")
    var creationWorkId: Long,

    @SerializedName("group_photo_invite_id")
    var groupPhotoInviteId: Long,
) : Serializable
