/*
 * Reply to a workflow-execution update; it holds only a status object, which Gson maps from the
 * status_info key.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateWorkflowExecutionResponse (
        @SerializedName("status_info") var statusInfo : StatusInfo

) : Serializable
