/*
 * Holds the JSON body for a new version of an existing workflow; the structure is carried as a
 * plain string, and all three fields are required.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateWorkflowVersionRequest(
  @SerializedName("workflow_id")
  var workflowId: Long,

  @SerializedName("description")
  var description: String,

  @SerializedName("workflow_structure")
  var workflowStructure: String
) : Serializable
