/*
 * Builds the "executing" WebSocket message, which names the node now running, or no node, for a
 * prompt. create chooses the RealData form, and toJsonObject nests it under "data".
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.websocket

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * ws发送的消息体：executing
 */
class ComfyExecutingData(type: String, val data: RealData) : SocketMessage(type) {

    companion object {
        fun create(nodeId: String?, promptId: String): ComfyExecutingData {
            // A null nodeId keeps RealData's default of null for the node.
            return if (nodeId == null) {
                ComfyExecutingData("executing", RealData(promptId = promptId))
            } else {
                ComfyExecutingData("executing", RealData(nodeId.toString(), promptId))
            }
        }
    }

    override fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("type", type)
            put("data", data.toJsonObject())
        }
    }

    class RealData(@SerializedName("node") val nodeId: String? = null, @SerializedName("prompt_id") val promptId: String) {

        fun toJsonObject(): JSONObject {
            return JSONObject().apply {
                // org.json's put removes the key when the value is null. So create(null, "p1")
                // serializes data as {"prompt_id":"p1"}, with no "node" key.
                put("node", nodeId)
                put("prompt_id", promptId)
            }
        }
    }
}
