/*
 * Adapts a graph node that takes a client image and a face detection result and yields one Float
 * named ColorScale. The computation is left to a subclass's realEvaluate. evaluate sets RUNNING,
 * then COMPLETED or FAILED from that Boolean. The JSON and list methods expose the two inputs and
 * the one output in positional order.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class FaceColorScaleDetectNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeFaceColorScaleDetect"
    }

    override val type: String = TYPE

    var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    /**
     * Position 1 of comfyNode.inputs; null if that list has fewer than two entries, e.g. a
     * one-entry list leaves this input null while input0 still binds.
     */
    var input1: NodeInput<FaceDetectionResult> = NodeInput(FaceAttribute2("FaceAttribute"), comfyNode.inputs?.getOrNull(1))
    var output0: OutputPort<Float> = OutputPort(FloatAttribute("ColorScale"), comfyNode.outputs?.getOrNull(0))
    override fun evaluate() {
        state = NodeState.RUNNING

        // Both inputs reach the subclass in position order; a false result gives FAILED.
        state = (
            if (realEvaluate(input0,input1) == true) NodeState.COMPLETED else NodeState.FAILED
        )
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1:NodeInput<FaceDetectionResult>): Boolean

    override fun getInputJsonObject(): JSONObject {
        var output = JSONObject()
        output.put("id", comfyNode.id)
        output.put("type", comfyNode.type)
        var input = JSONObject()
        output.put("input", input)
        // Inputs are keyed by each input's bfType name; two inputs sharing a name would leave only
        // the later one.
        input.put(input0.bfType.name, input0.toJsonArray())
        input.put(input1.bfType.name, input1.toJsonArray())
        output.put("widget", JSONObject())
        return output
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1)
    }

    override fun getOutputJsonObject(): JSONObject {
        var output = JSONObject()
        output.put("id", comfyNode.id)
        output.put("type", comfyNode.type)
        var input = JSONObject()
        output.put("output", input)
        input.put(output0.attribute.name, output0.toJsonArray())
        return output
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    /**
     * Binds both inputs and the single output back to this node.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this

        output0.owner = this
    }
}
