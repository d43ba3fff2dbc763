/*
 * Defines the graph node for the face occlusion check. It binds an image input and a face
 * detection input from the ComfyNode, plus one Float widget read from the node's widget values,
 * and exposes output ports for the image, a Boolean verdict and a failure reason. evaluate hands
 * the current inputs and widget to the subclass's realEvaluate and turns its Boolean into
 * COMPLETED or FAILED. The two JSON methods report the node's id and type together with either its
 * inputs and widget or its outputs, keyed by each port's type name. widget0 must stay declared
 * after input0 and input1, because its index is computed from them during construction.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckFaceOcclusionNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = "BFNodeCheckFaceOcculation"

    companion object {
        const val TYPE = "BFNodeCheckFaceOcculation"
    }

    /**
     * Each input and output takes the ComfyNode slot at the same position, and getOrNull leaves
     * the link null when that list is null or too short.
     */
    open var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    open var input1: NodeInput<FaceDetectionResult> = NodeInput(FaceAttribute2("FaceAttribute"), comfyNode.inputs?.getOrNull(1))

    open var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    open var output1: OutputPort<Boolean> = OutputPort(BooleanAttribute("OcculationValidate"), comfyNode.outputs?.getOrNull(1))
    open var output2: OutputPort<String> = OutputPort(StringSocket("FailedReason"), comfyNode.outputs?.getOrNull(2))

    /**
     * For example, if only input0's upstream node has a widget, the offset is 1 and Occluation is
     * read from widgetsValues[1]; a missing or non-numeric entry leaves the value null.
     */
    open var widget0: NamedValue<Float> = NamedValue("Occluation", (comfyNode.widgetsValues.getOrNull(getWidgetIndexOffset() + 0) as? Number)?.toFloat())

    // Each input bound to a widget occupies one slot ahead of this node's own widget values.
    private fun getWidgetIndexOffset(): Int {
        var offset = 0
        if (input0.inputNode?.widget != null) {
            offset++
        }
        if (input1.inputNode?.widget != null) {
            offset++
        }
        return offset
    }

    override fun evaluate() {
        state = NodeState.RUNNING

        // realEvaluate's Boolean alone decides the final state, and evaluate itself writes to no
        // output port.
        state = if (realEvaluate(this.input0, this.input1, this.widget0)) {
            NodeState.COMPLETED
        } else {
            NodeState.FAILED
        }
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<FaceDetectionResult>, widget0: NamedValue<Float>): Boolean

    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode.id)
        json.put("type", comfyNode.type)
        val input = JSONObject()
        json.put("input", input)
        input.put(this.input0.bfType.typeName, this.input0.toJsonArray())
        input.put(this.input1.bfType.typeName, this.input1.toJsonArray())
        val widget = JSONObject()
        json.put("widget", widget)
        // A JsonConvertible value is written as its JSON form and anything else as is; a null
        // value makes org.json's put drop the Occluation key instead of storing null.
        widget.put(this.widget0.name, (this.widget0.value as? JsonConvertible)?.toJson() ?: this.widget0.value)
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
        output.put(this.output0.attribute.typeName, this.output0.toJsonArray())
        output.put(this.output1.attribute.typeName, this.output1.toJsonArray())
        output.put(this.output2.attribute.typeName, this.output2.toJsonArray())
        return json
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(this.output0, this.output1, this.output2)
    }

    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this

        output0.owner = this
        output1.owner = this
        output2.owner = this
    }

}
