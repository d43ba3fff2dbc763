/*
 * Declares an abstract graph node that checks a client image against its image scores using three
 * float widgets, and has three outputs: an image, a boolean validation flag and a failure-reason
 * string. Ports and widgets are built from the comfy node in init, and prepareInputAndOutput
 * attaches all of them to this node. evaluate defers the actual check to the subclass's
 * realEvaluate and turns its result into the node state. The JSON methods report inputs with
 * widgets, and outputs, for the same node id and type.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckSharpnessAndFaceScoreNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeCheckSharpnessAndFaceScore"
    }

    override val type: String = TYPE

    var input0: NodeInput<ImageData2>
    var input1: NodeInput<ImageScores>

    var output0: OutputPort<ImageData2>
    var output1: OutputPort<Boolean>
    var output2: OutputPort<String>

    var widget0: NamedValue<Float>
    var widget1: NamedValue<Float>
    var widget2: NamedValue<Float>

    /**
     * The order matters: both inputs must exist before any widget is read, because
     * widgetIndexOffset inspects them.
     */
    init {
        input0 = NodeInput(
            bfType = ClientImageAttribute("ClientIMAGE"),
            inputNode = comfyNode.inputs?.getOrNull(0)
        )

        input1 = NodeInput(
            bfType = AfterEffectAttribute2("AfterEffectAttribute"),
            inputNode = comfyNode.inputs?.getOrNull(1)
        )

        output0 = OutputPort(
            bfType = ClientImageAttribute("ClientIMAGE"),
            outputNode = comfyNode.outputs?.getOrNull(0)
        )

        output1 = OutputPort(
            bfType = BooleanAttribute("SharpnessValidate"),
            outputNode = comfyNode.outputs?.getOrNull(1)
        )

        output2 = OutputPort(
            bfType = StringSocket("FailedReason"),
            outputNode = comfyNode.outputs?.getOrNull(2)
        )

        // The widgets are read in the order MinSharpNess, MinFaceScore, SharpNess, starting after
        // any widget-backed inputs. With no such inputs they come from indices 0, 1 and 2, and
        // with both inputs backed they come from indices 2, 3 and 4. Non-numeric or absent entries
        // become null.
        widget0 = NamedValue(
            name = "MinSharpNess",
            value = comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 0)
                ?.let { (it as? Number)?.toFloat() }
        )
        widget1 = NamedValue(
            name = "MinFaceScore",
            value = comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 1)
                ?.let { (it as? Number)?.toFloat() }
        )
        widget2 = NamedValue(
            name = "SharpNess",
            value = comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 2)
                ?.let { (it as? Number)?.toFloat() }
        )
    }

    // Each input that is backed by a widget takes one slot in the widget values before this node's own widgets.
    private val widgetIndexOffset get() = (if (input0.inputNode?.widget != null) 1 else 0) + (if (input1.inputNode?.widget != null) 1 else 0)

    /**
     * Sets this node on both inputs and all three outputs, including the FailedReason string port.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this

        output0.owner = this
        output1.owner = this
        output2.owner = this
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf<NodeInput<*>>(
            input0,
            input1,
        )
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf<OutputPort<*>>(
            output0,
            output1,
            output2,
        )
    }

    /**
     * realEvaluate receives the widgets in declaration order, so a subclass must treat widget2 as
     * SharpNess rather than as a second minimum. Its boolean result becomes COMPLETED or FAILED,
     * and an exception leaves the state RUNNING.
     */
    override fun evaluate() {
        state = NodeState.RUNNING
        state = if (realEvaluate(
                input0, input1, widget0, widget1, widget2
            )
        ) NodeState.COMPLETED else NodeState.FAILED
    }

    abstract fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageScores>,
        widget0: NamedValue<Float>,
        widget1: NamedValue<Float>,
        widget2: NamedValue<Float>,
    ): Boolean

    /**
     * Each widget value is converted through JsonConvertible when it implements it and is
     * otherwise stored as it is. Under org.json, a null widget value is dropped from the widget
     * object.
     */
    override fun getInputJsonObject(): JSONObject {
        val rst = JSONObject()
        rst.put("id", comfyNode.id)
        rst.put("type", comfyNode.type)
        val inputObject = JSONObject()
        rst.put("input", inputObject)
        val widgetObject = JSONObject()
        rst.put("widget", widgetObject)

        inputObject.put(input0.bfType.name, input0.toJsonArray())
        inputObject.put(input1.bfType.name, input1.toJsonArray())

        widgetObject.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)
        widgetObject.put(widget1.name, (widget1.value as? JsonConvertible)?.toJson() ?: widget1.value)
        widgetObject.put(widget2.name, (widget2.value as? JsonConvertible)?.toJson() ?: widget2.value)

        return rst
    }

    /**
     * All three output ports are written, so the FailedReason string is reported next to the image
     * and flag.
     */
    override fun getOutputJsonObject(): JSONObject {
        val rst = JSONObject()
        rst.put("id", comfyNode.id)
        rst.put("type", comfyNode.type)
        val outputObject = JSONObject()
        rst.put("output", outputObject)

        outputObject.put(output0.attribute.name, output0.toJsonArray())
        outputObject.put(output1.attribute.name, output1.toJsonArray())
        outputObject.put(output2.attribute.name, output2.toJsonArray())
        return rst
    }
}
