/*
 * Response page of RunResult items with a total count and a StatusInfo, mapped to snake_case JSON
 * keys through Gson annotations.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RunResultListResp(
    @SerializedName("run_results")
    var runResults: MutableList<RunResult>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
): Serializable
