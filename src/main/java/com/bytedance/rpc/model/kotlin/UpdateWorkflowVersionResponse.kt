/*
 * Reply to a workflow-version update; it holds only a status object under the status_info key.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateWorkflowVersionResponse (
        @SerializedName("status_info") var statusInfo : StatusInfo

) : Serializable
