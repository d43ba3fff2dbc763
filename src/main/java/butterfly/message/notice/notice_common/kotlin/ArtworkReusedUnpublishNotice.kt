/*
 * Holds the Gson-mapped JSON payload of an artwork-reused unpublish notice, with snake_case keys
 * bound to properties. Java serialization of an instance also needs NoticeUser to be Serializable.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson builds this class without running its constructor, so a missing key leaves a non-null
 * property null or zero, and the null defaults are not applied.
 */
data class ArtworkReusedUnpublishNotice(
        @SerializedName("trigger_user")
            var triggerUser: NoticeUser,
        @SerializedName("receive_user")
            var receiveUser: NoticeUser,
        @SerializedName("content")
            var content: String,
        @SerializedName("cover_url")
            var coverUrl: String? = null,
        @SerializedName("reuse_record_id")
            var reuseRecordId: Long,
        @SerializedName("reuse_user_count")
            var reuseUserCount: Long,
        @SerializedName("origin_artwork_id")
            var originArtworkId: Long,
        @SerializedName("origin_artwork_deleted")
            var originArtworkDeleted: Boolean? = null

) : Serializable
