/*
 * Gson-mapped, Java-serializable description of one run task, tying a workflow version and a
 * dataset to a TaskContent, plus its creator, creation time and service id.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because reqApiJson is a plain String, Gson writes it as a quoted string, not as nested JSON.
 */
data class RunTask(
    @SerializedName("run_task_id")
    var runTaskId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("workflow_id")
    var workflowId: Long,
    @SerializedName("workflow_version")
    var workflowVersion: Long,
    @SerializedName("workflow_version_id")
    var workflowVersionId: Long,
    @SerializedName("dataset_id")
    var datasetId: Long,
    @SerializedName("content")
    var content: TaskContent,
    @SerializedName("creator")
    var creator: String,
    @SerializedName("req_api_json")
    var reqApiJson: String,
    @SerializedName("create_time")
    var createTime: Long,
    @SerializedName("service_id")
    var serviceId: String
): Serializable
