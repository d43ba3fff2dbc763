/*
 * Defines the face position check node, which has the same image and face detection inputs and the
 * same image, Boolean and failure reason outputs as the other face check nodes, but no widget.
 * evaluate passes the two inputs to the subclass's realEvaluate and maps its result to COMPLETED
 * or FAILED. The JSON methods describe the node by its id, its type and its port values, each
 * keyed by type name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckFacePositionNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = "BFNodeCheckFacePosition"

    companion object {
        const val TYPE = "BFNodeCheckFacePosition"
    }

    open var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    open var input1: NodeInput<FaceDetectionResult> = NodeInput(FaceAttribute2("FaceAttribute"), comfyNode.inputs?.getOrNull(1))

    open var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    open var output1: OutputPort<Boolean> = OutputPort(BooleanAttribute("PositionValidate"), comfyNode.outputs?.getOrNull(1))
    open var output2: OutputPort<String> = OutputPort(StringSocket("FailedReason"), comfyNode.outputs?.getOrNull(2))

    override fun evaluate() {
        state = NodeState.RUNNING

        // The state is RUNNING only while realEvaluate runs; the Boolean it returns then picks
        // COMPLETED or FAILED.
        state = if (realEvaluate(this.input0, this.input1)) {
            NodeState.COMPLETED
        } else {
            NodeState.FAILED
        }
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<FaceDetectionResult>): Boolean

    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)
        val input = JSONObject()
        json.put("input", input)
        input.put(this.input0.bfType.typeName, this.input0.toJsonArray())
        input.put(this.input1.bfType.typeName, this.input1.toJsonArray())
        // The widget object is always empty here, but it is still added, so the input JSON has the
        // same keys as the widget-bearing check nodes.
        val widget = JSONObject()
        json.put("widget", widget)
        return json
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(this.input0, this.input1)
    }

    override fun getOutputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)
        val output = JSONObject()
        json.put("output", output)
        // Keys come from the attribute names, so the output object holds ClientIMAGE,
        // PositionValidate and FailedReason.
        output.put(this.output0.attribute.typeName, this.output0.toJsonArray())
        output.put(this.output1.attribute.typeName, this.output1.toJsonArray())
        output.put(this.output2.attribute.typeName, this.output2.toJsonArray())
        return json
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(this.output0, this.output1, this.output2)
    }

    override fun prepareInputAndOutput() {
        // Points each of the two inputs and three outputs back at this node.
        input0.node = this
        input1.node = this

        output0.owner = this
        output1.owner = this
        output2.owner = this
    }

}
