/*
 * Describes one metric as decoded by Gson: a name, key and description, plus its value, metric and
 * sub-metric kinds as ValueType, MetricType and SubMetricType.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Metric(
    @SerializedName("name")
    var name: String,
    @SerializedName("metric_key")
    var metricKey: String,
    @SerializedName("value_type")
    var valueType: ValueType,
    @SerializedName("metric_type")
    var metricType: MetricType,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("sub_metric_type")
    var subMetricType: SubMetricType
) : Serializable
