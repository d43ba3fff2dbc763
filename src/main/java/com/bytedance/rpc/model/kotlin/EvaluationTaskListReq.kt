/*
 * Holds the paging values and optional fields of a task list request, mapped to snake_case JSON
 * keys by Gson annotations.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * limit and offset are required; the other fields default to null, and evaluationTaskId is a
 * nullable list that may itself hold null ids.
 */
data class EvaluationTaskListReq(
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("evaluation_task_id")
    var evaluationTaskId: MutableList<Long?>? = null,
    @SerializedName("creator")
    var creator: String? = null,
    @SerializedName("workflow_id")
    var workflowId: Long? = null,
    @SerializedName("dataset_id")
    var datasetId: Long? = null,
    @SerializedName("task_name")
    var taskName: String? = null
) : Serializable
