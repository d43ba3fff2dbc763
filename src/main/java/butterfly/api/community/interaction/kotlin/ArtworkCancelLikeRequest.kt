/*
 * Request body for withdrawing a like on an artwork, keyed by artworkId and a uuid; teaParam
 * defaults to null.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkCancelLikeRequest(
    @SerializedName("artwork_id")
    var artworkId: Long,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("tea_param")
    var teaParam: TeaParam? = null
) : Serializable
