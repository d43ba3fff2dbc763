package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 请求参数
data class ColdStartParamsUploadRequest(
  // 用户在冷启动环节设置的参数
  @SerializedName("params")
  var params: Map<String, String>? = null, // 可选
) : Serializable
