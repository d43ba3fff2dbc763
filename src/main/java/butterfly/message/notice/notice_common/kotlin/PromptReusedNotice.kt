/*
 * Notice payload saying a prompt was reused: it links an original artwork to a new one, with both
 * users, text and an optional cover.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both artwork ids are required here; only the cover and the deletion flag may be null.
 */
data class PromptReusedNotice(
    @SerializedName("trigger_user") var triggerUser: NoticeUser,
    @SerializedName("receive_user") var receiveUser: NoticeUser,
    @SerializedName("content") var content: String,
    // 封面图url
    @SerializedName("cover_url") var coverUrl: String? = null,
    // 原作品id
    @SerializedName("origin_artwork_id") var originArtworkId: Long,
    // 新作品id
    @SerializedName("new_artwork_id") var newArtworkId: Long,
    // 新作品是否被删除
    @SerializedName("new_artwork_deleted") var newArtworkDeleted: Boolean? = null
) : Serializable
