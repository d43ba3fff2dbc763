/*
 * Gson maps the snake_case JSON keys dataset_id and status_info onto a Long id and a StatusInfo.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateDatasetResp(
    @SerializedName("dataset_id")
    var datasetId: Long,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
