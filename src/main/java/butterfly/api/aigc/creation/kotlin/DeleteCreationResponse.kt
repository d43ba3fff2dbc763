/*
 * Reply to a delete, pairing the work id with a StatusInfo from the common status_info package.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeleteCreationResponse(
    @SerializedName("work_id")
    var workId: Long,

    @SerializedName("status_info")
    var statusInfo: StatusInfo,
):Serializable
