/*
 * Response mapping each execution id to its Execution, together with a status.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields are required.
 */
data class GetExecutionResponse(
    @SerializedName("execution_map")
    var executionMap: Map<Long, Execution>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
