/*
 * Describes the "picasso_run_workflow" message, which carries a workflow run's ids and its
 * structure as a JSON string. RealData's Gson names match the keys that toJsonObject writes by
 * hand. workflowStructureToComfyNode parses the structure string into a ComfyNode.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.websocket

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * picasso_run_workflow消息体
 */
data class PicassoWorkflowData(
    val data: RealData,
) : SocketMessage("picasso_run_workflow") {

    override fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("type", type)
            put("data", data.toJsonObject())
        }
    }

    data class RealData(
        @SerializedName("execution_id") val executionId: String,
        @SerializedName("workflow_id") val workflowId: String,
        @SerializedName("prompt_id") val promptId: String,
        @SerializedName("workflow_structure") val workflowStruct: String,
        @SerializedName("sso_cookie") val ssoCookie: Map<String, String>?
    ) {
        /**
         * Writes four of RealData's five fields; ssoCookie is not put into this JSON.
         */
        fun toJsonObject(): JSONObject {
            return JSONObject().apply {
                put("execution_id", executionId)
                put("workflow_id", workflowId)
                put("prompt_id", promptId)
                put("workflow_structure", workflowStruct)
            }
        }

        fun workflowStructureToComfyNode(): ComfyNode {
            // Gson throws on malformed JSON, so workflowStruct must hold a valid structure string
            // before this is called.
            return GsonFactory.GSON.fromJson(workflowStruct, ComfyNode::class.java)
        }
    }
}
