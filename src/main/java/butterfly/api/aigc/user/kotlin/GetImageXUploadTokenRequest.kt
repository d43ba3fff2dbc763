package butterfly.api.aigc.user.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 请求参数
data class GetImageXUploadTokenRequest(
  // 图片使用场景类型
  @SerializedName("scene")
  var scene: ImageXUploadScene? = null, // 可选
) : Serializable
