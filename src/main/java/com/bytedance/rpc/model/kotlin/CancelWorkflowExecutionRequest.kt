/*
 * Request to cancel a workflow's execution through a downstream address; cancel count and
 * execution group id are optional and default to null.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelWorkflowExecutionRequest(
    @SerializedName("downstream_addr")
    var downstreamAddr: String,
    @SerializedName("workflow_id")
    var workflowId: Long,
    @SerializedName("cancel_count")
    var cancelCount: Long? = null,
    @SerializedName("execution_group_id")
    var executionGroupId: Long? = null
) : Serializable
