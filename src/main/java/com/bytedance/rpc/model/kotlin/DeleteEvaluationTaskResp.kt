/*
 * Holds only the status of an evaluation task deletion, read by Gson from status_info.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteEvaluationTaskResp(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
