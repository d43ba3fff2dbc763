/*
 * Metric list response: a list whose entries may be null Metric values, plus the status_info
 * block.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MetricListResp(
    @SerializedName("metrics")
    var metrics: List<Metric?>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
