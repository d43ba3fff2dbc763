/*
 * Request to export results for the listed run task ids, with an optional model-name column.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExportRunResultReq(
    @SerializedName("run_task_id")
    var runTaskId: List<Long>,
    @SerializedName("model_name_column")
    var modelNameColumn: String? = null,
) : Serializable
