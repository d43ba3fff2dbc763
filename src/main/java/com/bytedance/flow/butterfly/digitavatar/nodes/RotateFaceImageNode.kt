/*
 * Base for a node that reads one client image and offers one client image output. A subclass's
 * realEvaluate handles the input port and returns success, which the base uses to set the node
 * state. The base also lists the ports and writes their JSON.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class RotateFaceImageNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE : String = "BFNodeRotateFaceImage"
    }

    override val type: String = TYPE

    open var input0: NodeInput<ImageData2> = NodeInput<ImageData2>(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

    open var output0: OutputPort<ImageData2> = OutputPort<ImageData2>(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

    abstract fun realEvaluate(image: NodeInput<ImageData2>) : Boolean

    /**
     * The state goes to RUNNING, then to COMPLETED or FAILED from realEvaluate; an exception
     * leaves it RUNNING.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        state = if(realEvaluate(input0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("id", comfyNode.id)
        result.put("type", comfyNode.type)
        val jInput = JSONObject()
        result.put("input", jInput)
        jInput.put(input0.bfType.name, input0.toJsonArray())
        // An empty widget object is still added, which keeps the same id, type, input and widget
        // layout as the other nodes here.
        val jWidget = JSONObject()
        result.put("widget", jWidget)

        return result
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0)
    }

    override fun getOutputJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("id", comfyNode.id)
        result.put("type", comfyNode.type)
        val jOutput = JSONObject()
        result.put("output", jOutput)
        jOutput.put(output0.socket.name, output0.toJsonArray())
        return result
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    /**
     * Both ports get this node as their back-reference.
     */
    override fun prepareInputAndOutput() {
        input0.node = this;
        output0.owner = this
    }
}
