/*
 * Describes an activity notice from a triggering user to a receiving user, carrying text, an
 * activity id and an optional cover and landing page.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Users, content and activityId have no defaults, so Kotlin callers must pass them; the other
 * fields start as null.
 */
data class ActivityNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,
    @SerializedName("receive_user")
    var receiveUser: NoticeUser,
    @SerializedName("content")
    var content: String,
    @SerializedName("cover_url")
    var coverUrl: String? = null,
    @SerializedName("landing_page")
    var landingPage: String? = null,
    @SerializedName("activity_id")
    var activityId: Long,
    @SerializedName("cover_uri")
    var coverUri: String? = null
) : Serializable
