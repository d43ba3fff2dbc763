/*
 * Response wrapping a single creation record plus the call's status info.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * record defaults to null, so callers must check it; statusInfo has no default.
 */
data class GetCreationRecordResponse(
    @SerializedName("record")
    var record: CreationRecord? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
