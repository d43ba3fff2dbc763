/*
 * Holds a creation-progress reply that Gson fills from snake_case JSON keys; record status and
 * status info must be passed when constructing it.
 */
package butterfly.api.aigc.home.kotlin

import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Record id, progress and icon default to null, and progress has no range check here, so readers
 * must handle null.
 */
data class HomeCreationProgressResponse(
    @SerializedName("record_status")
    var recordStatus: RecordStatus,

    @SerializedName("record_id")
    var recordId: Long? = null,

    @SerializedName("progress")
    var progress: Int? = null,

    @SerializedName("record_icon")
    var recordIcon: Image? = null,

    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
