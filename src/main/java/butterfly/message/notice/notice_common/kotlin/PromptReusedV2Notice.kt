/*
 * Variant of the prompt-reuse notice in which the original artwork id is optional, so a notice can
 * point only to the new artwork.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * newArtworkId is the only required id; the cover, the original id and the deletion flag default
 * to null.
 */
data class PromptReusedV2Notice(
    @SerializedName("trigger_user") var triggerUser: NoticeUser,
    @SerializedName("receive_user") var receiveUser: NoticeUser,
    @SerializedName("content") var content: String,
    // 封面图url
    @SerializedName("cover_url") var coverUrl: String? = null,
    // 原作品id(可能没有)
    @SerializedName("origin_artwork_id") var originArtworkId: Long? = null,
    // 新作品id
    @SerializedName("new_artwork_id") var newArtworkId: Long,
    // 新作品是否被删除
    @SerializedName("new_artwork_deleted") var newArtworkDeleted: Boolean? = null
) : Serializable
