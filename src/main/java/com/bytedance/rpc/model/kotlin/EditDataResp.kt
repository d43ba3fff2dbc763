/*
 * Holds only the status returned for a data edit, read by Gson from status_info.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditDataResp(
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
