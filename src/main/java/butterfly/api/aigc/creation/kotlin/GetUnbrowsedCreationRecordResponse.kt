/*
 * Maps a reply that may name one record, a list of record ids, an image to show and a title,
 * alongside the call's status.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only statusInfo lacks a default, so Kotlin callers pass just that; the rest start as null.
 */
data class GetUnbrowsedCreationRecordResponse(
    @SerializedName("record_id")
    var recordId: Long? = null,
    @SerializedName("record_ids")
    var recordIds: List<Long>? = null,
    @SerializedName("show_image")
    var showImage: CreationImage? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
