/*
 * Describes a node that takes a client image, a validate flag and a failure reason string and
 * emits a client image, with the decision left to the subclass in realEvaluate. evaluate reports
 * realEvaluate's Boolean as COMPLETED or FAILED, so a false result leaves the node FAILED. The
 * JSON, list and binding methods cover the three inputs and the one output in index order.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class ImageValidateOrBreak(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeImageValidateOrBreak"
    }

    override val type = TYPE

    open var input0 = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    open var input1 = NodeInput(BooleanAttribute("validate"), comfyNode.inputs?.getOrNull(1))
    open var input2 = NodeInput(StringSocket("FailedReason"), comfyNode.inputs?.getOrNull(2))
    /**
     * The output reuses input0's ClientIMAGE name. The two sit in separate input and output JSON
     * objects, so their keys do not clash.
     */
    open var output0 = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

    /**
     * input2 carries the reason string alongside the validate flag. What is done with either is up
     * to the implementation.
     */
    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<Boolean>, input2: NodeInput<String>): Boolean

    override fun evaluate() {
        state = NodeState.RUNNING
        val realEvaluateResult = realEvaluate(input0, input1, input2)
        // A true result completes the node whatever was written to output0.
        state = if (realEvaluateResult)NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            val jo = JSONObject().apply {
                this.put(input0.type.type, input0.toJsonArray())
                this.put(input1.type.type, input1.toJsonArray())
                this.put(input2.type.type, input2.toJsonArray())
            }
            this.put("input", jo)
            // An empty widget object is still written, matching the shape used by nodes that have
            // widgets.
            this.put("widget", JSONObject())
        }
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1, input2)
    }

    override fun getOutputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            val jo = JSONObject().apply {
                this.put(output0.attribute.type, output0.toJsonArray())
            }
            this.put("output", jo)
        }
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    override fun prepareInputAndOutput() {
        // Each of the three inputs and the single output is tied back to this node.
        input0.node = this
        input1.node = this
        input2.node = this
        output0.owner = this
    }

}
