/*
 * Base for nodes that produce client images from a single string widget named ImageUrls and
 * publish them on one ClientIMAGE output. A subclass implements realEvaluate on that widget,
 * presumably filling output0.values, and evaluate maps its Boolean result to COMPLETED or FAILED.
 * The input JSON holds an empty input object and the widget value, and the output JSON holds
 * output0's values. prepareInputAndOutput only sets the output's owner, because the node has no
 * input ports.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class WebImageProviderNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeWebImageProvider"
    }

    override val type: String
        get() = TYPE

    private fun getWidgetIndexOffset(): Int =
        0

    var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    /**
     * Takes the first widgetsValues entry, since the offset is 0; a missing entry or a non-String
     * entry leaves the value null.
     */
    var widget0: NamedValue<String> = NamedValue("ImageUrls", comfyNode.widgetsValues.getOrNull(0 + getWidgetIndexOffset()) as? String)

    abstract fun realEvaluate(
        widget0: NamedValue<String>,

        ): Boolean

    override fun evaluate() {
        state = NodeState.RUNNING
        // The node is RUNNING during realEvaluate, then COMPLETED on true or FAILED on false; an
        // exception leaves it RUNNING.
        state = if (realEvaluate(widget0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)
        // Empty because the node takes no inputs, which is also why getInputList returns null.
        json.put("input", JSONObject())
        val widgetJsonObject = JSONObject()
        json.put("widget", widgetJsonObject)


        run {
            val name = this.widget0.name
            // A JsonConvertible value is written as its JSON, and the string is written as it is;
            // a null value makes put remove the ImageUrls key.
            val value = (this.widget0.value as? JsonConvertible)?.toJson() ?: this.widget0.value

            widgetJsonObject.put(name, value)
        }

        return json
    }

    override fun getInputList(): List<NodeInput<*>>? =
        null

    override fun getOutputJsonObject(): JSONObject {

        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)

        val outputJsonObject = JSONObject()
        json.put("output", outputJsonObject)


        run {
            // When values is still null, toJsonArray returns null and the key is dropped from
            // output.
            outputJsonObject.put(this.output0.bfType.name, this.output0.toJsonArray())
        }

        return json
    }

    override fun getOutputList(): List<OutputPort<*>>? =
        listOf(output0)

    override fun prepareInputAndOutput() {
        // The only port on this node that needs a back-reference.
        output0.owner = this@WebImageProviderNode
    }
}
