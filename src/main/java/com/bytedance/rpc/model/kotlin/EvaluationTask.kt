/*
 * Holds one evaluation task as a serializable record whose properties are mapped to snake_case
 * JSON keys through Gson's SerializedName annotations.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only metrics and taskName have no default, so every constructor call must pass them; all other
 * properties start as null, and all are mutable vars.
 */
data class EvaluationTask(
        @SerializedName("evaluation_task_id")
        var evaluationTaskId: Long? = null,
        @SerializedName("content")
        var content: EvaluationContent? = null,
        @SerializedName("evaluation_type")
        var evaluationType: EvaluationType? = null,
        @SerializedName("creator")
        var creator: String? = null,
        @SerializedName("create_time")
        var createTime: Long? = null,
        @SerializedName("is_blind_test")
        var isBlindTest: Boolean? = null,
        @SerializedName("metrics")
        var metrics: List<Metric>,
        @SerializedName("task_name")
        var taskName: String,
        @SerializedName("metric_condition")
        var metricCondition: MetricCondition? = null
) : Serializable
