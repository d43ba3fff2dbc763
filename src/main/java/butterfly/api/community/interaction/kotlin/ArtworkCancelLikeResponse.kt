/*
 * Response to withdrawing an artwork like; isAlreadyCancelLike is read from is_already_cancel_like
 * and is returned next to the shared StatusInfo result.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkCancelLikeResponse(
    @SerializedName("is_already_cancel_like")
    var isAlreadyCancelLike: Boolean,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
