/*
 * Paging request for run results, filtered by a list of run task ids sent under the singular key
 * run_task_id.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RunResultListReq(
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("run_task_id")
    var runTaskId: MutableList<Long>
): Serializable
