/*
 * Carries one page of records together with the cursor for the next request and a flag telling
 * whether more pages follow.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * records may be null, so readers must handle a missing list as well as an empty one.
 */
data class ListCreationRecordResponse(
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("next_cursor")
    var nextCursor: String,
    @SerializedName("records")
    var records: List<CreationRecord>? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
