/*
 * Splits one face-quality input into seven separate float outputs, leaving the actual work to a
 * subclass's realEvaluate. evaluate marks the node RUNNING, hands input0 to realEvaluate and sets
 * COMPLETED or FAILED from its Boolean result. The JSON and list methods expose the single input
 * and the seven outputs in a fixed order, and prepareInputAndOutput ties each port back to this
 * node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class FaceQualityAttributeFlatten(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeFaceQualityAttributeFlatten"
    }

    override val type = TYPE

    /**
     * Each port binds to the comfy node's link at the same index. getOrNull yields null when the
     * inputs or outputs list is absent or shorter, so a node with only 3 outputs leaves output3 to
     * output6 without a link.
     */
    open var input0 = NodeInput(FaceQualityAttribute2("FaceQualityAttribute"), comfyNode.inputs?.getOrNull(0))
    open var output0 = OutputPort(FloatAttribute("qualityScore"), comfyNode.outputs?.getOrNull(0))
    open var output1 = OutputPort(FloatAttribute("clarityScore"), comfyNode.outputs?.getOrNull(1))
    open var output2 = OutputPort(FloatAttribute("brightScore"), comfyNode.outputs?.getOrNull(2))
    open var output3 = OutputPort(FloatAttribute("darkScore"), comfyNode.outputs?.getOrNull(3))
    open var output4 = OutputPort(FloatAttribute("eyeStatus"), comfyNode.outputs?.getOrNull(4))
    open var output5 = OutputPort(FloatAttribute("eyeNotOcclude"), comfyNode.outputs?.getOrNull(5))
    open var output6 = OutputPort(FloatAttribute("mouthNotOcclude"), comfyNode.outputs?.getOrNull(6))

    /**
     * Implementations read input0 and fill the output ports. Returning false marks the node
     * FAILED.
     */
    abstract fun realEvaluate(input0: NodeInput<ImageQualityScores>): Boolean


    override fun evaluate() {
        // If realEvaluate throws, the exception propagates and state stays RUNNING.
        state = NodeState.RUNNING
        val realEvaluateResult = realEvaluate(input0)
        state = if (realEvaluateResult)NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            val jo = JSONObject().apply {
                // Input entries are keyed by the port's type name. The widget object stays empty
                // because this node has no widgets.
                this.put(input0.type.type, input0.toJsonArray())
            }
            this.put("input", jo)
            this.put("widget", JSONObject())
        }
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0)
    }

    override fun getOutputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            val jo = JSONObject().apply {
                // Outputs are keyed by each attribute's type name and written in port order.
                this.put(output0.attribute.type, output0.toJsonArray())
                this.put(output1.attribute.type, output1.toJsonArray())
                this.put(output2.attribute.type, output2.toJsonArray())
                this.put(output3.attribute.type, output3.toJsonArray())
                this.put(output4.attribute.type, output4.toJsonArray())
                this.put(output5.attribute.type, output5.toJsonArray())
                this.put(output6.attribute.type, output6.toJsonArray())
            }
            this.put("output", jo)
        }
    }

    override fun getOutputList(): List<OutputPort<*>> {
        // The list order matches the comfy output indices 0 to 6.
        return listOf(output0, output1, output2, output3, output4, output5, output6)
    }

    override fun prepareInputAndOutput() {
        // Back-references let ports find their node: inputs use node, outputs use owner.
        input0.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
        output3.owner = this
        output4.owner = this
        output5.owner = this
        output6.owner = this
    }

}
