/*
 * Holds pitch, yaw and roll as floats that default to zero, and writes them to a JSONObject under
 * the same names.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONException
import org.json.JSONObject

open class HeadPose: JsonConvertible {
    var pitch: Float = 0f
    var yaw: Float = 0f
    var roll: Float = 0f

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("pitch", pitch)
            put("yaw", yaw)
            put("roll", roll)
        }
    }
}
