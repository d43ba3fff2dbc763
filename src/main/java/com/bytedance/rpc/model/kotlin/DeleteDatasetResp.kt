/*
 * Holds only the status of a dataset deletion, read by Gson from status_info.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteDatasetResp(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
