/*
 * Describes the artwork a piece of feedback is about: Gson maps the required artwork_id and the
 * optional artwork_author_uid.
 */
package butterfly.api.community.settings.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedArtworkDetail(
    @SerializedName("artwork_id")
    var artworkId: Long,

    @SerializedName("artwork_author_uid")
    var artworkAuthorUid: Long? = null
) : Serializable
