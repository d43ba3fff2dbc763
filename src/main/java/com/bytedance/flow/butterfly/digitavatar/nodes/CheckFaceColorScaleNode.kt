/*
 * Declares a face colour-scale check node and leaves the check itself to subclasses. It takes a
 * client image and a face colour scale as inputs, plus a MaxColorScale widget. It exposes the
 * image, a validation flag and a failure reason as outputs. evaluate passes the two inputs and the
 * widget to realEvaluate and maps its boolean to the node state, while the JSON methods write the
 * same ports and widget under the node's id and type.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckFaceColorScaleNode(comfyNode: ComfyNode,
                                   workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeCheckFaceColorScale"
    }

    override val type: String = TYPE
    

    var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    var input1: NodeInput<Float> = NodeInput(FloatAttribute("FaceColorScale"), comfyNode.inputs?.getOrNull(1))
    var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    var output1: OutputPort<Boolean> = OutputPort(BooleanAttribute("ColorScaleValidate"), comfyNode.outputs?.getOrNull(1))
    var output2: OutputPort<String> = OutputPort(StringSocket("FailedReason"), comfyNode.outputs?.getOrNull(2))
    /**
     * This must stay declared after input0 and input1, because the offset reads them while the
     * object is being built. For example, if only input1 has a widget, the offset is 1 and
     * MaxColorScale is read from widgetsValues[1]; a missing or non-numeric entry gives null.
     */
    var widget0: NamedValue<Float> = NamedValue("MaxColorScale", (comfyNode.widgetsValues.getOrNull(getWidgetIndexOffset() + 0) as? Number)?.toFloat())

    // Inputs that carry their own widget shift the widget value indices.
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
        // RUNNING is set before the check runs, so if realEvaluate throws, the state stays
        // RUNNING.
        state = NodeState.RUNNING
        state = if (realEvaluate(input0,input1,widget0)) {
            NodeState.COMPLETED
        } else {
            NodeState.FAILED
        }
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>,
                     input1: NodeInput<Float>,
                     widget0: NamedValue<Float>
    ): Boolean

    override fun getInputJsonObject(): JSONObject {

        val root = JSONObject()
        root.put("id", comfyNode.id)
        root.put("type", comfyNode.type)
        val inputObj = JSONObject()
        root.put("input", inputObj)

        // These keys are fixed strings and are not read from the port attributes, so renaming an
        // attribute does not change this JSON.
        inputObj.put("ClientIMAGE", input0.toJsonArray())
        inputObj.put("FaceColorScale", input1.toJsonArray())


        val widgetObj = JSONObject()
        root.put("widget", widgetObj)
        // A JsonConvertible value is written as its JSON form and any other value is written as it
        // is. With org.json, putting a null value removes the key, so an unset widget leaves the
        // widget object empty.
        widgetObj.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)


        return root
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0,input1)
    }
    override fun getOutputJsonObject(): JSONObject {
        val root = JSONObject()
        root.put("id", comfyNode.id)
        root.put("type", comfyNode.type)
        val outputObjs = JSONObject()
        root.put("output", outputObjs)

        outputObjs.put("ClientIMAGE", output0.toJsonArray())
        outputObjs.put("ColorScaleValidate", output1.toJsonArray())
        outputObjs.put("FailedReason", output2.toJsonArray())
        return root
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0,output1,output2)
    }

    override fun prepareInputAndOutput() {
        // Sets the back-reference from each port to this node.
        input0.node = this
        input1.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
    }
}
