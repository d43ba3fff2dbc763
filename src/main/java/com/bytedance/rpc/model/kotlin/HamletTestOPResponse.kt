/*
 * Reply to a Hamlet test operation: status info must always be passed, while task id and result
 * default to null.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HamletTestOPResponse(
    @SerializedName("task_id")
    var taskId: String? = null,
    @SerializedName("result")
    var result: HamletTestOPResult? = null,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
