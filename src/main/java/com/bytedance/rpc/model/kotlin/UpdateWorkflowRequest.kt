/*
 * Request to update a workflow. workflowId is required, while name and coverUri default to null
 * when the caller leaves them out.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateWorkflowRequest (
        @SerializedName("workflow_id") var workflowId : Long,
        @SerializedName("name") var name : String? = null,
        @SerializedName("cover_uri") var coverUri : String? = null

) : Serializable
