/*
 * Request body for liking an artwork, carrying the artwork id, its author id, an enterFrom string
 * and a uuid; teaParam defaults to null.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkLikeRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("author_id")
    var authorId: Long,
    @SerializedName("enter_from")
    var enterFrom: String,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("tea_param")
    var teaParam: TeaParam? = null
) : Serializable
