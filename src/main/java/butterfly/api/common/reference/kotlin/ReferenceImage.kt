package butterfly.api.common.reference.kotlin

import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 参考图，包含参考图本身及其他相关信息
 */
data class ReferenceImage (
  // 参考图
  @SerializedName("image") var image: Image,
  // 角度 / 面部朝向
  @SerializedName("degree") var degree: Degree,
  // 是否需要填充
  @SerializedName("need_padding") var needPadding: Boolean? = null,
  // 是否来源于模版
  @SerializedName("is_from_template") var isFromTemplate: Boolean? = null,
  // 人脸信息
  @SerializedName("face_info") var faceInfo: FaceInfo? = null,
  // 操作用户信息
  @SerializedName("uploader") var uploader: UserInfo? = null,
  // 操作用户时间戳
  @SerializedName("upload_time") var uploadTime: Long? = null,
  // 图片来源标识
  @SerializedName("image_source") var imageSource: ImageSource? = null,
  // 图片补充字段
  @SerializedName("ref_info") var refInfo: String? = null,
  // 参考图更新来源
  @SerializedName("update_source") var updateSource: UpdateSource? = null
): Serializable
