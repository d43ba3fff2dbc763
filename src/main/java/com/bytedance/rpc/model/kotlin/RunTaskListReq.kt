/*
 * Paging request for run tasks, filtered by workflow id, task ids and creator.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * taskName is the only field with a default value, null, so constructor calls can leave it out.
 */
data class RunTaskListReq(
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("workflow_id")
    var workflowId: Long,
    @SerializedName("task_ids")
    var taskIds: MutableList<Long>,
    @SerializedName("creator")
    var creator: String,
    @SerializedName("task_name")
    var taskName: String? = null
): Serializable
