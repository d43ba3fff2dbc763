/*
 * Base for a node that takes two client images, the current one and the original, and exposes two
 * outputs of the same types. A subclass implements realEvaluate on both inputs, and its Boolean
 * result becomes the node state. getInputJsonObject and getOutputJsonObject serialize each port
 * under its port type name, beside the node's id and type. prepareInputAndOutput links both inputs
 * and both outputs back to this node, so it has to run before code reads their node or owner.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class WaitForConfirmSelectImageNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeWaitForConfirmSelectImage"
    }

    override val type: String
        get() = TYPE

    /**
     * Taken from the first entry of comfyNode.inputs; a missing list or a missing entry gives
     * null.
     */
    var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

    /**
     * Bound to the second input entry and built with a separate name, so its key differs from
     * input0's when the ports are serialized.
     */
    var input1: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("OriginClientIMAGE"), comfyNode.inputs?.getOrNull(1))

    var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

    var output1: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("OriginClientIMAGE"), comfyNode.outputs?.getOrNull(1))

    /**
     * Receives the same port objects the node holds, so the subclass reads their current contents.
     */
    abstract fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageData2>,

        ): Boolean

    override fun evaluate() {

        state = NodeState.RUNNING
        // State goes RUNNING first, then COMPLETED or FAILED by the result; an exception thrown
        // inside realEvaluate leaves it RUNNING.
        state = if (realEvaluate(input0, input1)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)


        val inputJsonObject = JSONObject()
        json.put("input", inputJsonObject)

        run {
            // Keyed by the port type's name; if two ports shared that name, the later put would
            // overwrite the earlier one in the JSON object.
            inputJsonObject.put(this.input0.bfType.name, this.input0.toJsonArray())
        }

        run {
            inputJsonObject.put(this.input1.bfType.name, this.input1.toJsonArray())
        }

        val widgetJsonObject = JSONObject()
        // Always empty here, because this node declares no widget fields.
        json.put("widget", widgetJsonObject)


        return json
    }

    override fun getInputList(): List<NodeInput<*>> =
        listOf(input0, input1)

    override fun getOutputJsonObject(): JSONObject {

        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)

        val outputJsonObject = JSONObject()
        json.put("output", outputJsonObject)


        run {
            // An unset values list makes toJsonArray return null, and JSONObject.put then drops
            // the key rather than storing null.
            outputJsonObject.put(this.output0.bfType.name, this.output0.toJsonArray())
        }

        run {
            outputJsonObject.put(this.output1.bfType.name, this.output1.toJsonArray())
        }

        return json
    }

    override fun getOutputList(): List<OutputPort<*>>? =
        listOf(output0, output1)

    override fun prepareInputAndOutput() {
        // Each port must point back to this node; until this runs, node and owner stay as the
        // ports were built.
        input0.node = this@WaitForConfirmSelectImageNode
        input1.node = this@WaitForConfirmSelectImageNode
        output0.owner = this@WaitForConfirmSelectImageNode
        output1.owner = this@WaitForConfirmSelectImageNode
    }
}
