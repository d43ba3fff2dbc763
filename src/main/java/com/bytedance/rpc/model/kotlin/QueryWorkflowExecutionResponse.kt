/*
 * Gson-mapped reply holding one page of Execution records, the total count and a StatusInfo, all
 * three declared non-nullable.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QueryWorkflowExecutionResponse(
    @SerializedName("execution_list")
    var executionList: List<Execution>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
