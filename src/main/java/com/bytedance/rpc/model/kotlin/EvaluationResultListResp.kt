/*
 * Returns a page of evaluation results with metric tasks, a total count and status info, each
 * bound by Gson to a snake_case key.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

data class EvaluationResultListResp (

	@SerializedName("results") var results : List<EvaluationResult>,
	@SerializedName("metric_task") var metricTask : List<MetricTask>,
	@SerializedName("total") var total : Int,
	@SerializedName("status_info") var statusInfo : StatusInfo
) : java.io.Serializable
