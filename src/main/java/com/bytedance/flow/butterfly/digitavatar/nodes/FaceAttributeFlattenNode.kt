/*
 * Adapts a graph node whose single FaceDetectionResult input is split into eleven outputs: a face
 * count, four face-box edges, four tooth coordinates and two eye-closed flags. The subclass fills
 * them in realEvaluate. evaluate only marks the node RUNNING and then turns that Boolean into
 * COMPLETED or FAILED. Every port is bound by position to comfyNode's input or output list. The
 * same positions order getOutputList, the output JSON and prepareInputAndOutput.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class FaceAttributeFlattenNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeFaceAttributeFlatten"
    }

    override val type: String = TYPE

    /**
     * Bound to position 0; null when comfyNode.inputs is null or empty.
     */
    var input0: NodeInput<FaceDetectionResult> = NodeInput(FaceAttribute2("FaceAttribute"), comfyNode.inputs?.getOrNull(0))
    /**
     * Output indices 0 to 10 must line up with comfyNode.outputs; a shorter list leaves the
     * missing ports with null, e.g. a list of 9 entries gives null to output9 and output10.
     */
    var output0: OutputPort<Int> = OutputPort(IntAttribute("faceCount"), comfyNode.outputs?.getOrNull(0))
    var output1: OutputPort<Float> = OutputPort(FloatAttribute("faceLeft"), comfyNode.outputs?.getOrNull(1))
    var output2: OutputPort<Float> = OutputPort(FloatAttribute("faceRight"), comfyNode.outputs?.getOrNull(2))
    var output3: OutputPort<Float> = OutputPort(FloatAttribute("faceTop"), comfyNode.outputs?.getOrNull(3))
    var output4: OutputPort<Float> = OutputPort(FloatAttribute("faceBottom"), comfyNode.outputs?.getOrNull(4))
    var output5: OutputPort<Float> = OutputPort(FloatAttribute("toothTopX"), comfyNode.outputs?.getOrNull(5))
    var output6: OutputPort<Float> = OutputPort(FloatAttribute("toothBottomX"), comfyNode.outputs?.getOrNull(6))
    var output7: OutputPort<Float> = OutputPort(FloatAttribute("toothTopY"), comfyNode.outputs?.getOrNull(7))
    var output8: OutputPort<Float> = OutputPort(FloatAttribute("toothBottomY"), comfyNode.outputs?.getOrNull(8))
    var output9: OutputPort<Boolean> = OutputPort(BooleanAttribute("leftEyeClosed"), comfyNode.outputs?.getOrNull(9))
    var output10: OutputPort<Boolean> = OutputPort(BooleanAttribute("rightEyeClosed"), comfyNode.outputs?.getOrNull(10))
    override fun evaluate() {
        state = NodeState.RUNNING
        // The subclass result alone decides the final state; a throw from realEvaluate propagates
        // and leaves RUNNING.
        state = if (realEvaluate(input0) == true) NodeState.COMPLETED else NodeState.FAILED
    }

    abstract fun realEvaluate(input0: NodeInput<FaceDetectionResult>): Boolean

    override fun getInputJsonObject(): JSONObject {
        var output = JSONObject()
        output.put("id", comfyNode.id)
        output.put("type", comfyNode.type)
        var input = JSONObject()
        // Attached before filling; the outer object holds the reference, so the put below still
        // shows up.
        output.put("input", input)
        input.put(input0.bfType.name, input0.toJsonArray())
        // The widget section is always present but empty.
        output.put("widget", JSONObject())
        return output
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0)
    }

    override fun getOutputJsonObject(): JSONObject {
        var output = JSONObject()
        output.put("id", comfyNode.id)
        output.put("type", comfyNode.type)
        var input = JSONObject()
        // Keys are the attribute names, which are all distinct, so all eleven entries survive; a
        // repeated name would overwrite the earlier entry in the JSONObject.
        output.put("output", input)
        input.put(output0.attribute.name, output0.toJsonArray())
        input.put(output1.attribute.name, output1.toJsonArray())
        input.put(output2.attribute.name, output2.toJsonArray())
        input.put(output3.attribute.name, output3.toJsonArray())
        input.put(output4.attribute.name, output4.toJsonArray())
        input.put(output5.attribute.name, output5.toJsonArray())
        input.put(output6.attribute.name, output6.toJsonArray())
        input.put(output7.attribute.name, output7.toJsonArray())
        input.put(output8.attribute.name, output8.toJsonArray())
        input.put(output9.attribute.name, output9.toJsonArray())
        input.put(output10.attribute.name, output10.toJsonArray())
        return output
    }

    override fun getOutputList(): List<OutputPort<*>> {
        // Order matches the indices 0 to 10 used when the ports were built.
        return listOf(
            output0,
            output1,
            output2,
            output3,
            output4,
            output5,
            output6,
            output7,
            output8,
            output9,
            output10
        )
    }

    override fun prepareInputAndOutput() {
        // Each of the twelve ports gets this node as its back-reference; a port added above also
        // needs a line here, as well as entries in both lists and the JSON.
        input0.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
        output3.owner = this
        output4.owner = this
        output5.owner = this
        output6.owner = this
        output7.owner = this
        output8.owner = this
        output9.owner = this
        output10.owner = this
    }
}
