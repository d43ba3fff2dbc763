/*
 * Data class for one input slot of a Comfy node, with slot_index mapped by Gson. toJsonObject
 * writes name, type, link and the widget's name, and leaves slotIndex out.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class ComfyInputNode(
    val name: String,
    val type: String,
    val link: String?,
    val widget: ComfyWidget?,
    @SerializedName("slot_index") val slotIndex: Int?
) {
    init {
        MethodCollector.i(611)
        MethodCollector.o(611)
    }

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("name", name)
        json.put("type", type)
        // JSONObject.put with a null value removes the key, so a null link is absent rather than
        // null.
        json.put("link", link)
        // Only the widget's name is written, and a null widget omits the key.
        widget?.let {
            val widgetJson = JSONObject()
            widgetJson.put("name", it.name)
            json.put("widget", widgetJson)
        }
        return json
    }
}
