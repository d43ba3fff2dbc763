/*
 * Carries one user's cell evaluations for an evaluation task, with that user's id and name, bound
 * by Gson to snake_case JSON keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

data class EvaluationResult (

	@SerializedName("evaluation_task_id") var evaluationTaskId : Long,
	@SerializedName("user_id") var userId : Long,
	@SerializedName("evaluations") var evaluations : List<CellEvaluation>,
	@SerializedName("user_name") var userName : String
) : java.io.Serializable
