/*
 * Copies each field of a native face result into a FaceModel, in constructor order.
 */
package com.bytedance.flow.butterfly.algorithm.ilasdk

import com.bytedance.ilasdk.jni.Face

fun Face.toFaceModel(): FaceModel {
    return FaceModel(
        face_id_, left_, right_, top_, bottom_,
        yaw_, pitch_, roll_, happy_score_, real_face_prob_, quality_,
        age_, boy_prob_, eye_dist_, score_
    )
}
