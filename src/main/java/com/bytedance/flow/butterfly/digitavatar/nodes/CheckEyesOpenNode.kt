/*
 * Wraps an eyes-open check as a workflow node. The constructor binds two inputs (client image and
 * face quality scores) and three outputs (image, pass flag and failure reason) to the matching
 * slots of the ComfyNode, and evaluate hands the inputs to the subclass's realEvaluate.
 * prepareInputAndOutput links every port back to this node, and the two JSON methods write the
 * ports keyed by their type or attribute names.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckEyesOpenNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = TYPE
    var input0: NodeInput<ImageData2>
    var input1: NodeInput<ImageQualityScores>
    var output0: OutputPort<ImageData2>
    var output1: OutputPort<Boolean>
    var output2: OutputPort<String>

    /**
     * Slots are matched by position, and getOrNull gives a null slot when the ComfyNode has fewer
     * inputs or outputs than this node expects.
     */
    init {
        input0 = NodeInput(
            ClientImageAttribute("ClientIMAGE"),
            comfyNode.inputs?.getOrNull(0)
        )
        input1 = NodeInput(
            FaceQualityAttribute2("FaceQualityAttribute"),
            comfyNode.inputs?.getOrNull(1)
        )
        output0 = OutputPort(
            ClientImageAttribute("ClientIMAGE"),
            comfyNode.outputs?.getOrNull(0)
        )
        output1 = OutputPort(
            BooleanAttribute("EyesOpenValidate"),
            comfyNode.outputs?.getOrNull(1)
        )
        output2 = OutputPort(
            StringSocket("FailedReason"),
            comfyNode.outputs?.getOrNull(2)
        )
    }

    /**
     * Only the Boolean from realEvaluate decides the final state: true gives COMPLETED and false
     * gives FAILED.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        if (realEvaluate(input0, input1)) {
            state = NodeState.COMPLETED
        } else {
            state = NodeState.FAILED
        }
    }

    abstract fun realEvaluate(
        imageInput: NodeInput<ImageData2>,
        faceQualityInput: NodeInput<ImageQualityScores>
    ): Boolean

    /**
     * Inputs are keyed by bfType.name, while outputs are keyed by attribute.name. The widget
     * object is written empty because this node reads no widget values.
     */
    override fun getInputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode!!.id)
        json.put("type", comfyNode.type)

        //input
        val inputs = JSONObject()
        json.put("input", inputs)
        inputs.put(input0.bfType.name, input0.toJsonArray())
        inputs.put(input1.bfType.name, input1.toJsonArray())

        //widget
        val widget = JSONObject()
        json.put("widget", widget)
        return json
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1)
    }

    override fun getOutputJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("id", comfyNode!!.id)
        json.put("type", comfyNode.type)

        //output
        val output = JSONObject()
        json.put("output", output)
        output.put(output0.attribute.name, output0.toJsonArray())
        output.put(output1.attribute.name, output1.toJsonArray())
        output.put(output2.attribute.name, output2.toJsonArray())
        return json
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1, output2)
    }


    /**
     * Sets each of the two inputs' node and each of the three outputs' owner to this node, so
     * every port refers back to it.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
    }

    companion object {
        const val TYPE: String = "BFNodeCheckEyesOpen"
    }
}
