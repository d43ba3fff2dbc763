/*
 * Declares a node that takes a face type string and two Boolean validation flags and produces a
 * client image plus a face type string, leaving the producing logic to realEvaluate. evaluate runs
 * realEvaluate on the three inputs and turns its Boolean into COMPLETED or FAILED. The remaining
 * methods serialise and list the ports in index order and bind each port to this node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class FaceScanImageProvider(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeFaceScanImageProvider"
    }

    override val type = TYPE

    /**
     * Input indices 0 to 2 follow the comfy node's input slots. A missing slot gives a null link.
     */
    open var input0 = NodeInput(StringSocket("FaceType"), comfyNode.inputs?.getOrNull(0))
    open var input1 = NodeInput(BooleanAttribute("FaceCountValidate"), comfyNode.inputs?.getOrNull(1))
    open var input2 = NodeInput(BooleanAttribute("AngleValidate"), comfyNode.inputs?.getOrNull(2))
    open var output0 = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    /**
     * This is a separate port from input0 even though both use the FaceType name. input0 is the
     * incoming socket, and this is the value the node emits.
     */
    open var output1 = OutputPort(StringSocket("FaceType"), comfyNode.outputs?.getOrNull(1))

    abstract fun realEvaluate(input0: NodeInput<String>, input1: NodeInput<Boolean>, input2: NodeInput<Boolean>): Boolean

    override fun evaluate() {
        // State is set to RUNNING before realEvaluate runs. A thrown exception leaves it there.
        state = NodeState.RUNNING
        val realEvaluateResult = realEvaluate(input0, input1, input2)
        state = if (realEvaluateResult)NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            val jo = JSONObject().apply {
                // Keys come from each input's type name, so the JSON shape follows the port
                // definitions above.
                this.put(input0.type.type, input0.toJsonArray())
                this.put(input1.type.type, input1.toJsonArray())
                this.put(input2.type.type, input2.toJsonArray())
            }
            this.put("input", jo)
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
                this.put(output1.attribute.type, output1.toJsonArray())
            }
            this.put("output", jo)
        }
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1)
    }

    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this
        input2.node = this
        output0.owner = this
        output1.owner = this
    }

}
