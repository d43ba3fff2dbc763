/*
 * Metadata for one export column: workflow, workflow version, dataset and service identifiers,
 * used as ExportRunResultResp column values.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields default to null.
 */
data class ExtraInfo(
    @SerializedName("workflow_id")
    var workflowId: Long? = null,
    @SerializedName("workflow_version_id")
    var workflowVersionId: Long? = null,
    @SerializedName("dataset_id")
    var datasetId: Long? = null,
    @SerializedName("workflow_version")
    var workflowVersion: Long? = null,
    @SerializedName("service_id")
    var serviceId: String? = null,
) : Serializable
