package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 返回参数
data class ColdStartParamsUploadResponse(
  // 返回状态
  @SerializedName("status_info")
  var statusInfo: StatusInfo,
) : Serializable
