/*
 * Optional context for a feedback submission, holding at most one artwork under feed_artwork.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackDetail(
    @SerializedName("feed_artwork")
    var feedArtwork: FeedArtworkDetail? = null
) : Serializable
