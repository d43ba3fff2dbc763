/*
 * Data class for a whole Comfy workflow as parsed by Gson. toJsonObject writes the last node and
 * link ids, the version, and each node's JSON in list order.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

data class ComfyWorkflow(
    val nodes: List<ComfyNode>?,
    @SerializedName("last_node_id") val lastNodeId: Int,
    @SerializedName("last_link_id") val lastLinkId: Int,
    val version: Float
) {

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("last_node_id", lastNodeId)
        json.put("last_link_id", lastLinkId)
        json.put("version", version)
        val array = JSONArray()
        // A null node list still writes an empty nodes array.
        nodes?.let { for (it1 in it) array.put(it1.toJsonObject()) }
        json.put("nodes", array)
        return json
    }

}
