/*
 * Base for a node that passes one client image through a user choice step, with one ClientIMAGE
 * input and one ClientIMAGE output. A subclass implements realEvaluate on the input, and evaluate
 * records RUNNING and then COMPLETED or FAILED from the Boolean it returns. The JSON methods
 * report the node's id and type with input0 under input and output0's values under output.
 * prepareInputAndOutput sets the back-references from both ports to this node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class WaitForUserChooseIpImageNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeWaitForUserChooseIpImage"
    }

    override val type: String
        get() = TYPE

    /**
     * Bound to the first comfyNode.inputs entry; null when the list is absent or empty.
     */
    var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

    /**
     * Bound to the first comfyNode.outputs entry, whose links the OutputPort copies when it is
     * built.
     */
    var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

    abstract fun realEvaluate(
        input0: NodeInput<ImageData2>,

        ): Boolean

    override fun evaluate() {

        state = NodeState.RUNNING
        // If realEvaluate throws, the second assignment never runs and the node is left RUNNING.
        state = if (realEvaluate(input0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)


        val inputJsonObject = JSONObject()
        json.put("input", inputJsonObject)

        run {
            // Stored under the input port type's name; a null array from toJsonArray leaves the
            // key out.
            inputJsonObject.put(this.input0.bfType.name, this.input0.toJsonArray())
        }

        val widgetJsonObject = JSONObject()
        // Included but always empty, since this node has no widgets.
        json.put("widget", widgetJsonObject)


        return json
    }

    override fun getInputList(): List<NodeInput<*>> =
        listOf(input0)

    override fun getOutputJsonObject(): JSONObject {

        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)

        val outputJsonObject = JSONObject()
        json.put("output", outputJsonObject)


        run {
            // Holds the serialized output values, or no key at all while values is still null.
            outputJsonObject.put(this.output0.bfType.name, this.output0.toJsonArray())
        }

        return json
    }

    override fun getOutputList(): List<OutputPort<*>>? =
        listOf(output0)

    override fun prepareInputAndOutput() {
        // Until this runs, neither port holds a reference to this node.
        input0.node = this@WaitForUserChooseIpImageNode
        output0.owner = this@WaitForUserChooseIpImageNode
    }
}
