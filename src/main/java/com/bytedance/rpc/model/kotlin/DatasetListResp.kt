/*
 * Carries a dataset listing result as a Gson-mapped, Java-serializable value that pairs the
 * datasets with a separate total and a status.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DatasetListResp(
    @SerializedName("data_set")
    var dataSet: List<Dataset>,
    @SerializedName("total")
    var total: Int,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
