/*
 * Gson-mapped, serializable pairing of a dataset id with its dataset name.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RunTaskDatasetInfo(
    @SerializedName("dataset_id")
    var datasetId: Long,
    @SerializedName("dataset_name")
    var datasetName: String
): Serializable
