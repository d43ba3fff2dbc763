/*
 * Request body for reporting a comment that requires both the artwork and comment ids, while the
 * reason and page name default to null.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentReportRequest(
    @field:SerializedName("artwork_id")
    var artworkId: Long,
    @field:SerializedName("comment_id")
    var commentId: Long,
    @field:SerializedName("reason")
    var reason: String? = null,
    @field:SerializedName("page_name")
    var pageName: String? = null
) : Serializable
