/*
 * Carries the JSON reply to creating a workflow version, holding the new WorkflowVersion and its
 * status info, both non-null constructor parameters.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateWorkflowVersionResponse(
  @SerializedName("workflow_version")
  var workflowVersion: WorkflowVersion,

  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
