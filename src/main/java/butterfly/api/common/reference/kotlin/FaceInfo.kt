/*
 * Describes the faces in a reference image: faceType is required, and single-face or multi-face
 * details may accompany it, both nullable.
 */
package butterfly.api.common.reference.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FaceInfo (
  // 参考图人脸类型
  @SerializedName("face_type") var faceType: FaceType,
  // 单人脸
  @SerializedName("single_face_info") var singleFaceInfo: SingleFaceInfo? = null,
  // 多人脸
  @SerializedName("multi_face_info") var multiFaceInfo: MultiFaceInfo? = null
): Serializable
