/*
 * Response to a dataset update, holding only the status info returned under status_info.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateDatasetResp(
    @SerializedName("status_info") var statusInfo: StatusInfo
) : Serializable
