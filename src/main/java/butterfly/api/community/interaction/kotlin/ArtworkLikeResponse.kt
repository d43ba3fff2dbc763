/*
 * Response to liking an artwork; isAlreadyLike is read from is_already_like and is returned next
 * to the shared StatusInfo result.
 */
package butterfly.api.community.interaction.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArtworkLikeResponse(
    @SerializedName("is_already_like")
    var isAlreadyLike: Boolean,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
