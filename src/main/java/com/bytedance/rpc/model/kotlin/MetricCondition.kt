/*
 * Carries extra metric columns as a mutable string map under extra_metric_column.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MetricCondition(
    @SerializedName("extra_metric_column")
    var extraMetricColumn: MutableMap<String, String>
) : Serializable
