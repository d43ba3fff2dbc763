/*
 * Holds sharpness, quality and face scores for one image as mutable floats that start at zero, and
 * serializes them together with a total score into a JSONObject.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

open class ImageScores: JsonConvertible {
    // 清晰度
    var sharpnessScore = 0.0f
    // 画质分数
    var qualityScore = 0.0f
    var faceScore = 0.0f

    // 整体分数
    private var totalScore = 0.0f

    /**
     * Writes all four scores as JSON numbers; the private total can be read only through this
     * output.
     */
    override fun toJson(): JSONObject {
        val result = JSONObject()
        result.put("sharepnessScore", sharpnessScore)
        result.put("qualityScore", qualityScore)
        result.put("faceScore", faceScore)
        result.put("totalScore", totalScore)
        return result
    }
}
