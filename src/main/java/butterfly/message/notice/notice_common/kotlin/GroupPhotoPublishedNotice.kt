package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 伙伴照片上架时，将收到以此结构体为正文的通知
 */
data class GroupPhotoPublishedNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,
    @SerializedName("receive_user")
    var receiveUser: NoticeUser,
    @SerializedName("content")
    var content: String,
    @SerializedName("cover_url")
    var coverUrl: String? = null,
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("artwork_deleted")
    var artworkDeleted: Boolean? = null,
) : Serializable
