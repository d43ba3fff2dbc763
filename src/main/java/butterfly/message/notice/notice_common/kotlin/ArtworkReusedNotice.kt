/*
 * Holds the data of a notice that an artwork was reused, mapped to snake_case JSON keys by Gson.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both the source and the new artwork id are required, while the single deleted flag is keyed to
 * the new artwork and defaults to null.
 */
data class ArtworkReusedNotice(
        @SerializedName("trigger_user")
        var triggerUser: NoticeUser,
        @SerializedName("receive_user")
        var receiveUser: NoticeUser,
        @SerializedName("content")
        var content: String,
        @SerializedName("cover_url")
        var coverUrl: String? = null,
        @SerializedName("origin_artwork_id")
        var originArtworkId: Long,
        @SerializedName("new_artwork_id")
        var newArtworkId: Long,
        @SerializedName("new_artwork_deleted")
        var newArtworkDeleted: Boolean? = null
) : Serializable
