/*
 * Returns one page of work summaries with the next cursor, a has-more flag and the call's status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * creationWorks defaults to null while every other field is a required argument.
 */
data class ListCreationWorkBriefResponse(
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("next_cursor")
    var nextCursor: String,
    @SerializedName("creation_works")
    var creationWorks: List<CreationWorkBrief>? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
