/*
 * Holds per-face attribute values as mutable fields starting at zero. toJson builds a fresh
 * JSONObject on each call, writing every field under a literal key that repeats its property name,
 * so renaming a property leaves the key unchanged.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONException
import org.json.JSONObject

open class FaceAttributes: JsonConvertible {
    var id: Int = 0
    var age: Float = 0f
    var gender: Int = 0
    var attractive: Float = 0f
    var happyScore: Float = 0f
    var quality: Float = 0f
    var expProbs: Float = 0f
    var expression: Int = 0

    /**
     * Declared because org.json's put throws JSONException for NaN or infinite numbers, so one
     * non-finite float aborts the whole conversion.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("id", id)
            put("age", age)
            put("gender", gender)
            put("attractive", attractive)
            put("happyScore", happyScore)
            put("quality", quality)
            put("expProbs", expProbs)
            put("expression", expression)
        }
    }
}
