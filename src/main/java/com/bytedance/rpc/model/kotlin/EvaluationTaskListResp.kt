/*
 * Holds a list of evaluation tasks with a total count and a StatusInfo, mapped to snake_case JSON
 * keys by Gson.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No property has a default, and entries of tasks may be null.
 */
data class EvaluationTaskListResp(
        @SerializedName("tasks")
        var tasks: MutableList<EvaluationTask?>,
        @SerializedName("total")
        var total: Int,
        @SerializedName("status_info")
        var statusInfo: StatusInfo
) : Serializable
