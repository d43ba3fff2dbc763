/*
 * Gson-mapped reply carrying a page of Workflow items, a total count and a StatusInfo, mirroring
 * the execution query reply.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QueryWorkflowResponse(
    @SerializedName("workflow_list")
    var workflowList: List<Workflow>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
