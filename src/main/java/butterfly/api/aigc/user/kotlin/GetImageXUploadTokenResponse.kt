package butterfly.api.aigc.user.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 返回参数
data class GetImageXUploadTokenResponse(
  // SessionToken字段，上传服务的身份验证协议
  @SerializedName("session_token")
  var sessionToken: String,
  // 过期时间
  @SerializedName("expired_time")
  var expiredTime: String,
  // 当前时间
  @SerializedName("current_time")
  var currentTime: String,
  @SerializedName("access_key_id")
  var accessKeyId: String,
  @SerializedName("secret_access_key")
  var secretAccessKey: String,
  // 请求图片上传服务的ServiceId
  @SerializedName("imagex_service_id")
  var imagexServiceId: String,
  // 图片上传服务地址
  @SerializedName("imagex_upload_host")
  var imagexUploadHost: String,
  // 返回响应状态
  @SerializedName("status_info")
  var statusInfo: StatusInfo,
) : Serializable
