/*
 * Requests a page of evaluation results; limit and offset are required, while task id, user id and
 * user name default to null.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

data class EvaluationResultListReq (

	@SerializedName("limit") var limit : Int,
	@SerializedName("offset") var offset : Int,
	@SerializedName("evaluation_task_id") var evaluationTaskId : Long?=null,
	@SerializedName("user_id") var userId : Long?=null,
	@SerializedName("user_name") var userName : String?=null
) : java.io.Serializable
