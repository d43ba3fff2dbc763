/*
 * Gson-serializable notice payload telling a receiving user about a penalty of a given type, with
 * the triggering user, text and an optional artwork cover.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cover and artwork id default to null, so a penalty notice can exist without any artwork.
 */
data class PenaltyNotice(
    @SerializedName("trigger_user") var triggerUser: NoticeUser,
    @SerializedName("receive_user") var receiveUser: NoticeUser,
    // 处罚类型
    @SerializedName("penalty_type") var penaltyType: PenaltyType,
    @SerializedName("content") var content: String,
    // 封面图url
    @SerializedName("cover_url") var coverUrl: String? = null,
    // 作品id
    @SerializedName("artwork_id") var artworkId: Long? = null
) : Serializable
