/*
 * Holds the data of a notice that an artwork was liked, mapped to snake_case JSON keys by Gson.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the cover URL and the deleted flag may be left out by Kotlin callers, and both then default
 * to null.
 */
data class ArtworkLikedNotice(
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
        var artworkDeleted: Boolean? = null
) : Serializable
