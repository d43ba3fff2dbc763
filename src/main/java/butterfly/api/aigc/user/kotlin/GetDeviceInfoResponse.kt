package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.user.kotlin.DeviceInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 返回参数
data class GetDeviceInfoResponse(
  @SerializedName("device_info")
  var deviceInfo: DeviceInfo,
  // 服务器当前时间戳
  @SerializedName("server_time")
  var serverTime: Long,
  // 返回状态
  @SerializedName("status_info")
  var statusInfo: StatusInfo,
) : Serializable
