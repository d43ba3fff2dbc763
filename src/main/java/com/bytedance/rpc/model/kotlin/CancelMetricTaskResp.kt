/*
 * Response to a metric task cancel, carrying only a StatusInfo under status_info.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelMetricTaskResp(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
