/*
 * Carries the JSON reply to creating a workflow, holding the created workflow and its status info,
 * both required constructor parameters.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateWorkflowResponse(
  @SerializedName("workflow")
  var workflow: Workflow,

  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
