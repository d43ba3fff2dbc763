/*
 * Gson-mapped, Java-serializable record of one run result, linking a dataset row, its run task and
 * its dataset to a Result and a list of Param values.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RunResult(
    @SerializedName("run_result_id")
    var runResultId: Long,
    @SerializedName("dataset_row_id")
    var datasetRowId: Long,
    @SerializedName("run_task_id")
    var runTaskId: Long,
    @SerializedName("result")
    var result: Result,
    @SerializedName("dataset_id")
    var datasetId: Long,
    @SerializedName("params")
    var params: MutableList<Param>
): Serializable
