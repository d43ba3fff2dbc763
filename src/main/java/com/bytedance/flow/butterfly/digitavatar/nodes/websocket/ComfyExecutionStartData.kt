/*
 * Holds the "execution_start" WebSocket message. The caller passes the type, and toJsonObject
 * nests the prompt id under "data" as "prompt_id".
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.websocket

import org.json.JSONObject

/**
 * ws发送的消息体：execution_start
 */
class ComfyExecutionStartData(type: String, val data: RealData) : SocketMessage(type) {

    companion object {}

    override fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("type", type)
            put("data", data.toJsonObject())
        }
    }

    class RealData(val promptId: String) {
        fun toJsonObject(): JSONObject {
            return JSONObject().apply {
                put("prompt_id", promptId)
            }
        }
    }
}
