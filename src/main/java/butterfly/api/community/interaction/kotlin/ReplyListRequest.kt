/*
 * Names a reply list by artwork and comment IDs, with optional paging values.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * offset and count default to null, and Gson leaves null fields out of its JSON output by default.
 */
data class ReplyListRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("comment_id")
    var commentId: Long,
    @SerializedName("offset")
    var offset: Int? = null,
    @SerializedName("count")
    var count: Int? = null
) : Serializable
