/*
 * Describes one workflow version by workflow id, version number, version id and name, each keyed
 * to a snake_case JSON field through Gson.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RunTaskWorkflowInfo(
    @SerializedName("workflow_id") var workflowId: Long,
    @SerializedName("workflow_version") var workflowVersion: Long,
    @SerializedName("workflow_version_id") var workflowVersionId: Long,
    @SerializedName("workflow_name") var workflowName: String
) : Serializable
