/*
 * Data class for one output slot of a Comfy node. toJsonObject writes name, type and its link ids,
 * and leaves slotIndex out.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

data class ComfyOutputNode(
    val name: String,
    val type: String,
    val links: List<String>?,
    @SerializedName("slot_index") val slotIndex: Int?
) {
    init {
        MethodCollector.i(663)
        MethodCollector.o(663)
    }

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("name", name)
        json.put("type", type)
        val array = JSONArray()
        // A null links list yields an empty array, so the links key is always present.
        links?.let { for (it1 in it) array.put(it1) }
        json.put("links", array)
        return json
    }
}
