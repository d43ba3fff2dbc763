/*
 * Gson-mapped reply with a list of WorkflowVersion entries, an Int total and a StatusInfo, each
 * field declared non-nullable.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QueryWorkflowVersionResponse(
    @SerializedName("workflow_version_list")
    var workflowVersionList: List<WorkflowVersion>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
