/*
 * Wraps one EvaluationTask, which Gson writes under the single JSON key evaluation_task.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateEvaluationTaskReq(
    @SerializedName("evaluation_task")
    var evaluationTask: EvaluationTask,
) : Serializable
