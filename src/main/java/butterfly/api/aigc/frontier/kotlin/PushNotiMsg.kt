/*
 * Holds a push notification's required title and content with an optional icon and open URL, each
 * bound to a Gson JSON key.
 */
package butterfly.api.aigc.frontier.kotlin

import butterfly.api.common.resource.kotlin.Image
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushNotiMsg(
    @SerializedName("title")
    var title: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("icon")
    var icon: Image? = null,
    @SerializedName("open_url")
    var openUrl: String? = null
) : Serializable
