/*
 * Defines a graph node with a single client-image input and a single client-image output and no
 * widgets, leaving the upload itself to a subclass's realEvaluate. The ports are bound to position
 * 0 of comfyNode.inputs and outputs, prepareInputAndOutput points them at this node, and evaluate
 * sets the state to COMPLETED or FAILED from realEvaluate's result. The JSON methods report the
 * port values under the ClientIMAGE name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class UploadImageNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase)
    : BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = "BFClientNodeUploadImage"

    // 输入
    open var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0)) // ClientIMAGE

    // 输出
    open var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0)) // ClientIMAGE

    /**
     * Call before evaluate so both ports know this node.
     */
    override fun prepareInputAndOutput() {
        // 输入
        input0.node = this
        
        // 输出
        output0.owner = this
        
    }

    override fun evaluate() {
        state = NodeState.RUNNING
        // A throw from realEvaluate leaves the state at RUNNING.
        state = if (realEvaluate(input0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val nodeJsonObject = JSONObject()
        nodeJsonObject.put("id", comfyNode.id)
        nodeJsonObject.put("type", comfyNode.type)

        val inputJsonObject = JSONObject()
        nodeJsonObject.put("input", inputJsonObject)
        inputJsonObject.put(input0.bfType.name, input0.toJsonArray())

        // There are no widgets, so "widget" is always written empty, which keeps this node's JSON
        // in the same shape as the others.
        val widgetJsonObject = JSONObject()
        nodeJsonObject.put("widget", widgetJsonObject)

        return nodeJsonObject
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0)
    }

    override fun getOutputJsonObject(): JSONObject {
        val nodeJsonObject = JSONObject()
        nodeJsonObject.put("id", comfyNode.id)
        nodeJsonObject.put("type", comfyNode.type)

        val outputJsonObject = JSONObject()
        nodeJsonObject.put("output", outputJsonObject)
        // A null array for an unset output drops the ClientIMAGE key from "output".
        outputJsonObject.put(output0.attribute.name, output0.toJsonArray())

        return nodeJsonObject
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    /**
     * Gets the port itself, not its values, and returns true on success.
     */
    abstract fun realEvaluate(input0: NodeInput<ImageData2>): Boolean

    // 定义Companion对象
    companion object {
        const val TYPE = "BFClientNodeUploadImage"
    }
}
