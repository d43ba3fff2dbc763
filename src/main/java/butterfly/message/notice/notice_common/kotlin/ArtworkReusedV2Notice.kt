/*
 * Holds the Gson-mapped JSON payload of a V2 artwork-reused notice, with snake_case keys bound to
 * properties. Unlike the unpublish notice, only newArtworkId is required here, while the origin
 * artwork id may be absent.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only coverUrl, originArtworkId and newArtworkDeleted may be null.
 */
data class ArtworkReusedV2Notice(
        @SerializedName("trigger_user")
            var triggerUser: NoticeUser,
        @SerializedName("receive_user")
            var receiveUser: NoticeUser,
        @SerializedName("content")
            var content: String,
        @SerializedName("cover_url")
            var coverUrl: String? = null,
        @SerializedName("origin_artwork_id")
            var originArtworkId: Long? = null,
        @SerializedName("new_artwork_id")
            var newArtworkId: Long,
        @SerializedName("new_artwork_deleted")
            var newArtworkDeleted: Boolean? = null
) : Serializable
