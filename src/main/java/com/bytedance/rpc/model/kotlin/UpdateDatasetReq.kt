/*
 * Request model for changing a dataset identified by datasetId.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only datasetId lacks a default; name, description and columns start as null, so a request can be
 * built from the id alone.
 */
data class UpdateDatasetReq(
    @SerializedName("dataset_id") var datasetId: Long,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("columns") var columns: List<Column>? = null
) : Serializable
