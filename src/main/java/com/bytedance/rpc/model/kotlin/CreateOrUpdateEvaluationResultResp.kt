/*
 * Pairs a Long evaluation_task_id with a StatusInfo under snake_case JSON keys, and Serializable
 * also allows Java object serialisation.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateEvaluationResultResp(
    @SerializedName("evaluation_task_id")
    var evaluationTaskId: Long,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
