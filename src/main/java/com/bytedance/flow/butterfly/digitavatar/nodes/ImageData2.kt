/*
 * Holds an image as a URL and a private base64 string, both empty by default, and writes both to
 * JSON.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONException
import org.json.JSONObject

open class ImageData2: JsonConvertible {
    var url: String = ""
    private var base64Data: String = ""

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("url", url)
            put("base64Data", base64Data)
        }
    }
}
