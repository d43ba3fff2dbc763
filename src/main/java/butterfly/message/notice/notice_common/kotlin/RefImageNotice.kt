/*
 * Holds one notice about a referenced image between a triggering and a receiving user; Gson maps
 * each field to the snake_case JSON key in its SerializedName.
 */
package butterfly.message.notice.notice_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The image uri is required, while the url and landing page may be left out in Kotlin and then
 * stay null.
 */
data class RefImageNotice(
    @SerializedName("trigger_user")
    var triggerUser: NoticeUser,
    @SerializedName("receive_user")
    var receiveUser: NoticeUser,
    @SerializedName("type")
    var type: RefImageNoticeType,
    @SerializedName("content")
    var content: String,
    @SerializedName("ref_image_uri")
    var refImageUri: String,
    @SerializedName("ref_image_url")
    var refImageUrl: String? = null,
    @SerializedName("landing_page")
    var landingPage: String? = null,
) : Serializable
