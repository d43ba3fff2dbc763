/*
 * One metric task decoded by Gson: id, status, metric keys and extra info; metricCondition alone
 * may be absent and then defaults to null.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MetricTask(
    @SerializedName("metric_keys")
    var metricKeys: List<String?>,
    @SerializedName("metric_task_id")
    var metricTaskId: Long,
    @SerializedName("metric_task_status")
    var metricTaskStatus: MetricTaskStatus,
    @SerializedName("extra_info")
    var extraInfo: MetricTaskExtraInfo,
    @SerializedName("metric_condition")
    var metricCondition: MetricCondition? = null
) : Serializable
