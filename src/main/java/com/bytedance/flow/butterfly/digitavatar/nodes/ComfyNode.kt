/*
 * Data class for one Comfy node as parsed by Gson, with widgets_values mapped to widgetsValues.
 * toJsonObject writes id, type and order, then builds the nested inputs and outputs through their
 * own toJsonObject, and leaves widgetsValues out.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

data class ComfyNode(
    val id: String,
    val type: String,
    val order: Int,
    val inputs: List<ComfyInputNode>?,
    val outputs: List<ComfyOutputNode>?,
    @SerializedName("widgets_values") val widgetsValues: List<Any>
) {
    /**
     * Holds only the paired MethodCollector calls and sets or checks no fields.
     */
    init {
        MethodCollector.i(608)
        MethodCollector.o(608)
    }

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("type", type)
        json.put("order", order)
        val inputsArray = JSONArray()
        // The array is put before it is filled, and entries added below still appear. A null
        // inputs list gives an empty array, not a missing key.
        json.put("inputs", inputsArray)
        inputs?.let {
            for (input in it) {
                inputsArray.put(input.toJsonObject())
            }
        }
        val outputsArray = JSONArray()
        json.put("outputs", outputsArray)
        outputs?.let {
            for (output in it) {
                outputsArray.put(output.toJsonObject())
            }
        }
        return json
    }

}
