/*
 * Builds the "executed" WebSocket message, which reports one finished node's output for a prompt.
 * create wraps the node and the prompt id in RealData. RealData reads the node id and output once,
 * at construction. toJsonObject then nests RealData's JSON under "data" beside the type.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.websocket

import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * ws发送的消息体：executed
 */
class ComfyExecutedData(type: String, val data: RealData) : SocketMessage(type) {

    companion object {
        /**
         * The message type is always fixed to "executed" here.
         */
        fun create(baseNodeImpl: BaseNodeImpl, promptId: String): ComfyExecutedData {
            return ComfyExecutedData("executed", RealData(baseNodeImpl, promptId))
        }
    }

    override fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("type", type)
            put("data", data.toJsonObject())
        }
    }

    class RealData(nodeImpl: BaseNodeImpl, @SerializedName("prompt_id") val promptId: String) {
        val node = nodeImpl.comfyNode.id.toString()
        /**
         * The output is read once, so later changes to the node's output do not appear in this
         * message. A null output becomes an empty JSONObject.
         */
        val output: JSONObject = buildOutputMessage(nodeImpl)

        private fun buildOutputMessage(nodeImpl: BaseNodeImpl): JSONObject {
            return nodeImpl.getOutputJsonObject() ?: JSONObject()
        }

        fun toJsonObject(): JSONObject {
            return JSONObject().apply {
                put("node", node)
                put("prompt_id", promptId)
                put("output", output)
            }
        }

    }
}
