/*
 * Holds a name, a cover_uri string and a WorkflowType, each mapped by Gson to the JSON key in its
 * annotation.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateWorkflowRequest(
    @SerializedName("name")
    var name: String,
    @SerializedName("cover_uri")
    var coverUri: String,
    @SerializedName("workflow_type")
    var workflowType: WorkflowType,
) : Serializable
