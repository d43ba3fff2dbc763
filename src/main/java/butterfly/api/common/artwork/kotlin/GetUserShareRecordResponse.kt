/*
 * Combines a required user id and StatusInfo with optional details: user info, relation summary,
 * an artwork list, the share creator id and the share record id.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field but userId and statusInfo is nullable with a null default, so readers must check
 * each before use.
 */
data class GetUserShareRecordResponse(
    @SerializedName("user_id")
    var userId: Long,
    @SerializedName("user_info")
    var userInfo: UserInfo? = null,
    @SerializedName("relation_summary")
    var relationSummary: UserRelationSummary? = null,
    @SerializedName("artworks")
    var artworks: List<Artwork>? = null,
    @SerializedName("share_creator_id")
    var shareCreatorId: Long? = null,
    @SerializedName("share_record_id")
    var shareRecordId: Long? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
