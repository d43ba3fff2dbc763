/*
 * Response model holding run tasks, a total, workflow and dataset info, and a status.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is non-null and has no default, so Kotlin callers must pass all five.
 */
data class RunTaskListResp(
    @SerializedName("run_tasks")
    var runTasks: List<RunTask>,
    @SerializedName("total") var total: Int,
    @SerializedName("workflows") var workflows: List<RunTaskWorkflowInfo>,
    @SerializedName("datasets") var datasets: List<RunTaskDatasetInfo>,
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
