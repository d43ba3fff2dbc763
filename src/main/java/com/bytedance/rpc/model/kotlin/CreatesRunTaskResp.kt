/*
 * Carries a reply whose only payload is status info, read from the status_info key.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreatesRunTaskResp(
  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
