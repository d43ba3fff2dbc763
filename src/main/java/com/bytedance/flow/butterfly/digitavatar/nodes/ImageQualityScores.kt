/*
 * Holds image-quality, eye and mouth scores as floats defaulting to zero. toJson writes all seven
 * into a new JSONObject under literal keys, so a newly added field appears in the output only once
 * it has its own put call.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONException
import org.json.JSONObject

open class ImageQualityScores: JsonConvertible {
    var qualityScore: Float = 0f
    var clarityScore: Float = 0f
    var brightScore: Float = 0f
    var darkScore: Float = 0f
    var eyeStatus: Float = 0f
    var eyeNotOcclude: Float = 0f
    var mouthNotOcclude: Float = 0f

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("qualityScore", qualityScore)
            put("clarityScore", clarityScore)
            put("brightScore", brightScore)
            put("darkScore", darkScore)
            put("eyeStatus", eyeStatus)
            put("eyeNotOcclude", eyeNotOcclude)
            put("mouthNotOcclude", mouthNotOcclude)
        }
    }
}
