/*
 * Carries an artwork's recommendation feed data, serialized under the snake_case keys named in
 * each annotation.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only reqId has a default, so Kotlin callers must pass the other six values.
 */
data class ArtworkRecInfo(
    @SerializedName("index")
    var index: Long,
    @SerializedName("is_top")
    var isTop: Boolean,
    @SerializedName("browsed")
    var browsed: Boolean,
    @SerializedName("has_resort")
    var hasResort: Boolean,
    @SerializedName("score")
    var score: Double,
    @SerializedName("req_id")
    var reqId: String? = null,
    @SerializedName("in_feed_rec")
    var inFeedRec: Boolean
) : Serializable
