/*
 * Request naming the evaluation task to cancel by its numeric id.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelMetricTaskReq(
    @SerializedName("evaluation_task_id")
    var evaluationTaskId: Long
) : Serializable
