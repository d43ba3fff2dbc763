/*
 * Pairs a Long evaluation_task_id with a StatusInfo under snake_case JSON keys; as a data class,
 * equality compares both fields.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateEvaluationTaskResp(
    @SerializedName("evaluation_task_id")
    var evaluationTaskId: Long,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
