/*
 * Carries metric results for one cell, located by row and column index, with string values keyed
 * by metric name and a second map holding a MetricTaskStatus per key.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CellEvaluation(
    @SerializedName("row_index")
    var rowIndex: Int,
    @SerializedName("column_index")
    var columnIndex: Int,
    @SerializedName("metrics")
    var metrics: Map<String, String>,
    @SerializedName("extra_info")
    var extraInfo: ExtraInfo,
    @SerializedName("metric_status")
    var metricStatus: Map<String, MetricTaskStatus>
) : Serializable
