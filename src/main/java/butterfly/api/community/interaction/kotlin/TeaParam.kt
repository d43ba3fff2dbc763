/*
 * Bundles three optional values, a block ID and two strings, for JSON exchange.
 */
package butterfly.api.community.interaction.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each property defaults to null, so any subset can be set.
 */
data class TeaParam(
    @SerializedName("artwork_block_id")
    var artworkBlockId: Long? = null,
    @SerializedName("recommend_from")
    var recommendFrom: String? = null,
    @SerializedName("req_id")
    var reqId: String? = null
) : Serializable
