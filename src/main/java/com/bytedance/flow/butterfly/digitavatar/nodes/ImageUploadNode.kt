/*
 * Base for a node of type BFClientNodeAsyncUploadImage whose two inputs and two outputs are bound
 * by position to the ComfyNode's port lists. evaluate hands the work to a subclass's realEvaluate
 * and maps the Boolean result onto the node state. The JSON methods report the ports keyed by
 * their type names, and prepareInputAndOutput points each port back at this node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

/**
 * 客户端特殊节点，异步上传图片
 * */
abstract class ImageUploadNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase): BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFClientNodeAsyncUploadImage"
    }

    override val type: String = TYPE
    /**
     * getOrNull leaves the link null when the ComfyNode has no inputs list or fewer entries than
     * the index. These ports are open vars, so a subclass may replace them and every method below
     * uses the replacement.
     */
    open var input0 = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    open var input1 = NodeInput(ClientImageAttribute("CropIMAGE"), comfyNode.inputs?.getOrNull(1))
    open var output0 = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    open var output1 = OutputPort(ClientImageAttribute("CropIMAGE"), comfyNode.outputs?.getOrNull(1))

    /**
     * State becomes RUNNING before realEvaluate runs. If realEvaluate throws, the second
     * assignment never happens and the node stays RUNNING.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        state = if (realEvaluate(input0, input1)) NodeState.COMPLETED else NodeState.FAILED
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<ImageData2>): Boolean

    override fun getInputJsonObject(): JSONObject {
        return JSONObject().apply {
            put("id", comfyNode.id)
            put("type", comfyNode.type)
            put("input", JSONObject().apply {
                put(input0.bfType.name, input0.toJsonArray())
                put(input1.bfType.name, input1.toJsonArray())
            })
            put("widget", JSONObject())
        }
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1)
    }

    override fun getOutputJsonObject(): JSONObject {
        return JSONObject().apply {
            put("id", comfyNode.id)
            put("type", comfyNode.type)
            put("output", JSONObject().apply {
                put(output0.attribute.name, output0.toJsonArray())
                put(output1.attribute.name, output1.toJsonArray())
            })
        }
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1)
    }


    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this
        output0.owner = this
        output1.owner = this
    }
}
