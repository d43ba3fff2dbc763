/*
 * Wraps one EvaluationResult so that Gson writes it under the single JSON key evaluation_result.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateEvaluationResultReq(
    @SerializedName("evaluation_result")
    var evaluationResult: EvaluationResult,
) : Serializable
