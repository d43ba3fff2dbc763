/*
 * Declares a face count check node and leaves the check itself to subclasses. It takes a client
 * image and a face detection result as inputs, plus a NeedFaceCount widget. It exposes the image,
 * a validation flag and a failure reason as outputs. evaluate hands the inputs and widget to
 * realEvaluate and maps its boolean to COMPLETED or FAILED, while the JSON methods key each port
 * by its own attribute name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckFaceCountNode(comfyNode: ComfyNode,
                                   workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeCheckFaceCount"
    }

    override val type: String = TYPE
    

    var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))
    var input1: NodeInput<FaceDetectionResult> = NodeInput(FaceAttribute2("FaceAttribute"), comfyNode.inputs?.getOrNull(1))
    var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))
    var output1: OutputPort<Boolean> = OutputPort(BooleanAttribute("FaceCountValidate"), comfyNode.outputs?.getOrNull(1))
    var output2: OutputPort<String> = OutputPort(StringSocket("FailedReason"), comfyNode.outputs?.getOrNull(2))
    /**
     * This must come after input0 and input1 because the offset reads them during construction.
     * The number is truncated by toInt, so a stored 2.7 becomes 2. If neither input has a widget,
     * the value comes from widgetsValues[0]; a missing or non-numeric entry gives null.
     */
    var widget0: NamedValue<Int> = NamedValue("NeedFaceCount", (comfyNode.widgetsValues.getOrNull(getWidgetIndexOffset() + 0) as? Number)?.toInt())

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
        // RUNNING is set before the check runs, so an exception from realEvaluate leaves the state
        // at RUNNING.
        state = NodeState.RUNNING
        state = if (realEvaluate(input0,input1,widget0)) {
            NodeState.COMPLETED
        } else {
            NodeState.FAILED
        }
    }

    abstract fun realEvaluate(input0: NodeInput<ImageData2>,
                     input1: NodeInput<FaceDetectionResult>,
                     widget0: NamedValue<Int>
    ): Boolean

    override fun getInputJsonObject(): JSONObject {

        val root = JSONObject()
        root.put("id", comfyNode.id)
        root.put("type", comfyNode.type)
        val inputObj = JSONObject()
        root.put("input", inputObj)

        // Input keys come from bfType.name and output keys from attribute.name, so renaming either
        // one changes the JSON keys.
        inputObj.put(input0.bfType.name, input0.toJsonArray())
        inputObj.put(input1.bfType.name, input1.toJsonArray())


        val widgetObj = JSONObject()
        root.put("widget", widgetObj)
        // A JsonConvertible value is written through toJson and any other value is written as it
        // is. With org.json a null value removes the key, so an unset count leaves the widget
        // object empty.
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

        outputObjs.put(output0.attribute.name, output0.toJsonArray())
        outputObjs.put(output1.attribute.name, output1.toJsonArray())
        outputObjs.put(output2.attribute.name, output2.toJsonArray())
        return root
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0,output1,output2)
    }

    override fun prepareInputAndOutput() {
        // Links each port back to this node.
        input0.node = this
        input1.node = this
        output0.owner = this
        output1.owner = this
        output2.owner = this
    }
}
