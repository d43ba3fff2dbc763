/*
 * Carries one sheet of results alongside a separate total count and status info, with total kept
 * apart from the sheet's own contents.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataListResp(
  @SerializedName("sheet")
  var sheet: Sheet,

  @SerializedName("total")
  var total: Int,

  @SerializedName("status_info")
  var statusInfo: StatusInfo
) : Serializable
