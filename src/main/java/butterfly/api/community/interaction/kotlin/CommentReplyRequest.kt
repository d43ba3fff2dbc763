/*
 * Request body for a comment reply in which artworkId and commentId are required. Every other
 * field, including the image list and TeaParam, defaults to null, and Gson writes each one under
 * its annotated key.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentReplyRequest(
    @field:SerializedName("artwork_id")
    var artworkId: Long,
    @field:SerializedName("comment_id")
    var commentId: Long,
    @field:SerializedName("reply_to_reply_id")
    var replyToReplyId: Long? = null,
    @field:SerializedName("text")
    var text: String? = null,
    @field:SerializedName("page_name")
    var pageName: String? = null,
    @field:SerializedName("image_list")
    var imageList: List<ImageData>? = null,
    @field:SerializedName("tea_param")
    var teaParam: TeaParam? = null
) : Serializable
