/*
 * Declares an abstract graph node that takes a single client image and splits it across two image
 * outputs, one named MainIMAGE and one named OtherIMAGE. It has no widgets, so there is no widget
 * offset to compute. evaluate runs the subclass's realEvaluate and stores COMPLETED or FAILED, and
 * the JSON methods report the single input and both outputs.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class ExtractMainImageNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeExtractMainIMAGE"
    }

    override val type: String = TYPE

    var input0: NodeInput<ImageData2>

    var output0: OutputPort<ImageData2>
    var output1: OutputPort<ImageData2>

    init {
        input0 = NodeInput(
            bfType = ClientImageAttribute("ClientIMAGE"),
            inputNode = comfyNode.inputs?.getOrNull(0)
        )


        output0 = OutputPort(
            bfType = ClientImageAttribute("MainIMAGE"),
            outputNode = comfyNode.outputs?.getOrNull(0)
        )

        output1 = OutputPort(
            bfType = ClientImageAttribute("OtherIMAGE"),
            outputNode = comfyNode.outputs?.getOrNull(1)
        )


    }

    /**
     * Attaches the single input and both outputs to this node.
     */
    override fun prepareInputAndOutput() {
        input0.node = this

        output0.owner = this
        output1.owner = this
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf<NodeInput<*>>(
            input0,
        )
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf<OutputPort<*>>(
            output0,
            output1,
        )
    }

    /**
     * Only the image input is passed on, and realEvaluate's boolean result decides the final
     * state. If it throws, the state stays RUNNING.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        state = if (realEvaluate(
                input0
            )
        ) NodeState.COMPLETED else NodeState.FAILED
    }

    abstract fun realEvaluate(
        input0: NodeInput<ImageData2>,
    ): Boolean

    /**
     * The widget object is still included so this report has the same shape as other nodes, but it
     * is always empty because the node declares no widgets.
     */
    override fun getInputJsonObject(): JSONObject {
        val rst = JSONObject()
        rst.put("id", comfyNode.id)
        rst.put("type", comfyNode.type)
        val inputObject = JSONObject()
        rst.put("input", inputObject)
        val widgetObject = JSONObject()
        rst.put("widget", widgetObject)

        inputObject.put(input0.bfType.name, input0.toJsonArray())

        return rst
    }

    /**
     * Both image outputs are written under their attribute names, next to the node's id and type.
     */
    override fun getOutputJsonObject(): JSONObject {
        val rst = JSONObject()
        rst.put("id", comfyNode.id)
        rst.put("type", comfyNode.type)
        val outputObject = JSONObject()
        rst.put("output", outputObject)

        outputObject.put(output0.attribute.name, output0.toJsonArray())
        outputObject.put(output1.attribute.name, output1.toJsonArray())
        return rst
    }
}
