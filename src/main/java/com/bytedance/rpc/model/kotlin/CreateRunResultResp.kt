/*
 * Holds only a StatusInfo, which Gson reads and writes under the JSON key status_info.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateRunResultResp(
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
