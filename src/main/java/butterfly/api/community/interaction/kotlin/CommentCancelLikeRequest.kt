/*
 * Request body for withdrawing a like on a comment, keyed by artworkId and commentId; teaParam
 * defaults to null.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommentCancelLikeRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("comment_id")
    var commentId: Long,
    @SerializedName("tea_param")
    var teaParam: TeaParam? = null
) : Serializable
