/*
 * Adapts a graph node whose one HeadPose input is split into three Float outputs, pitch, yaw and
 * roll, and leaves the actual work to a subclass's realEvaluate. Ports are bound by position to
 * the comfyNode's input and output lists. evaluate brackets realEvaluate with RUNNING, then
 * COMPLETED or FAILED. The JSON methods report the ports under the node's id and type.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class Face3DAttributeFlattenNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeFace3DAttributeFlatten"
    }

    override val type: String = TYPE

    /**
     * Position 0 of comfyNode.inputs; getOrNull gives null when that list is null or empty instead
     * of throwing.
     */
    var input0: NodeInput<HeadPose> = NodeInput(Face3DAttribute2("Face3DAttribute"), comfyNode.inputs?.getOrNull(0))
    var output0: OutputPort<Float> = OutputPort(FloatAttribute("pitch"), comfyNode.outputs?.getOrNull(0))
    var output1: OutputPort<Float> = OutputPort(FloatAttribute("yaw"), comfyNode.outputs?.getOrNull(1))
    var output2: OutputPort<Float> = OutputPort(FloatAttribute("roll"), comfyNode.outputs?.getOrNull(2))
    override fun evaluate() {
        state = NodeState.RUNNING

        // A false result maps to FAILED; a throw from realEvaluate propagates and leaves the state
        // at RUNNING.
        state = if (realEvaluate(input0) == true) NodeState.COMPLETED else NodeState.FAILED
    }

    abstract fun realEvaluate(input0: NodeInput<HeadPose>): Boolean

    override fun getInputJsonObject(): JSONObject {
        var output = JSONObject()
        output.put("id", comfyNode.id)
        output.put("type", comfyNode.type)
        var input = JSONObject()
        // The inner object is attached before it is filled; org.json keeps the reference, so the
        // entry put next still appears in the result.
        output.put("input", input)
        input.put(input0.bfType.name, input0.toJsonArray())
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
        output.put("output", input)
        // Keys come from each port's attribute name, giving pitch, yaw and roll; unlike the input
        // form, no widget entry is added.
        input.put(output0.attribute.name, output0.toJsonArray())
        input.put(output1.attribute.name, output1.toJsonArray())
        input.put(output2.attribute.name, output2.toJsonArray())
        return output
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1, output2)
    }

    /**
     * Sets every port's back-reference to this node.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
    }
}
