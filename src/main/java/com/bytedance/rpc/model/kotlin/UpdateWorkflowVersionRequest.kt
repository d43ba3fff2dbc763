/*
 * Request to change a workflow version's desc, chosen by workflowVersionId. desc defaults to null
 * when not given.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateWorkflowVersionRequest (
        @SerializedName("workflow_version_id") var workflowVersionId : Long,
        @SerializedName("desc") var desc : String? = null

) : Serializable
