/*
 * Holds one evaluation task id, mapped by Gson to the JSON key evaluation_task_id.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteEvaluationTaskReq(
    @SerializedName("evaluation_task_id")
    var evaluationTaskId: Long
) : Serializable
