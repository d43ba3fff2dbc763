/*
 * Holds one face-detection result: a count, the four edges of a face box, top and bottom tooth
 * coordinates, eye and mouth flags and an occlusion probability, all defaulting to zero or false.
 * toJson copies each value into a new JSONObject under a literal key equal to the property name.
 * Because mouthOpen is private, only code inside this class can change the value written for it.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONException
import org.json.JSONObject

open class FaceDetectionResult: JsonConvertible {
    var faceCount: Int = 0
    var faceLeft: Float = 0f
    var faceRight: Float = 0f
    var faceTop: Float = 0f
    var faceBottom: Float = 0f
    var toothTopX: Float = 0f
    var toothBottomX: Float = 0f
    var toothTopY: Float = 0f
    var toothBottomY: Float = 0f
    var leftEyeClosed: Boolean = false
    var rightEyeClosed: Boolean = false
    private var mouthOpen: Boolean = false
    var occlusionProb: Float = 0f

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("faceCount", faceCount)
            put("faceLeft", faceLeft)
            put("faceRight", faceRight)
            put("faceTop", faceTop)
            put("faceBottom", faceBottom)
            put("toothTopX", toothTopX)
            put("toothBottomX", toothBottomX)
            put("toothTopY", toothTopY)
            put("toothBottomY", toothBottomY)
            put("leftEyeClosed", leftEyeClosed)
            put("rightEyeClosed", rightEyeClosed)
            put("mouthOpen", mouthOpen)
            put("occlusionProb", occlusionProb)
        }
    }
}
