/*
 * Multi-face settings for a reference image: the generation type is required, and the face
 * bounding box is optional.
 */
package butterfly.api.common.reference.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiFaceInfo (
  // 参考图人脸生成类型
  @SerializedName("face_gen_type") var faceGenType: FaceGenType,
  // 人脸检测框
  @SerializedName("face_b_box") var faceBBox: FaceBBox? = null
): Serializable
