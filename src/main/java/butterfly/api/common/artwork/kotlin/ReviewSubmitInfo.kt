/*
 * Describes one review submission, with JSON keys taken from the annotated names.
 */
package butterfly.api.common.artwork.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the two times are nullable and default to null; the id, status and reviewing flag must be
 * given.
 */
data class ReviewSubmitInfo(
        @SerializedName("submit_id") var submitId: Long,
        @SerializedName("submit_time") var submitTime: Long? = null,
        @SerializedName("finish_time")  var finishTime: Long? = null,
        @SerializedName("status") var status: ArtworkStatus,
        @SerializedName("is_reviewing") var isReviewing: Boolean): Serializable
