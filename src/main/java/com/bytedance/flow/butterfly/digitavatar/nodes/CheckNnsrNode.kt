/*
 * Declares an abstract graph node that takes a client image and its image scores, plus three float
 * thresholds read from the source node's widget values, and outputs an image and a boolean flag.
 * The constructor builds the ports and widgets from the comfy node, and prepareInputAndOutput
 * links the ports back to this node. evaluate passes everything to the subclass's realEvaluate and
 * records COMPLETED or FAILED. The two JSON methods capture the ports and widget values, keyed by
 * name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CheckNnsrNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeCheckNNSR"
    }

    override val type: String = TYPE

    var input0: NodeInput<ImageData2>
    var input1: NodeInput<ImageScores>

    var output0: OutputPort<ImageData2>
    var output1: OutputPort<Boolean>

    var widget0: NamedValue<Float>
    var widget1: NamedValue<Float>
    var widget2: NamedValue<Float>

    /**
     * The inputs are assigned before the widgets because widgetIndexOffset reads input0 and input1
     * to find where this node's widget values start.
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
            bfType = BooleanAttribute("NNSR"),
            outputNode = comfyNode.outputs?.getOrNull(1)
        )

        // A widget value that is missing or not a number becomes null, and a number is converted
        // to Float, so an Int 2 becomes 2.0f. If only input1 is backed by a widget, the offset is
        // 1, so MinSharpness is read from index 1 and MinFaceScore from index 3.
        widget0 = NamedValue(
            name = "MinSharpness",
            value = comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 0)
                ?.let { (it as? Number)?.toFloat() }
        )
        widget1 = NamedValue(
            name = "MaxSharpness",
            value = comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 1)
                ?.let { (it as? Number)?.toFloat() }
        )
        widget2 = NamedValue(
            name = "MinFaceScore",
            value = comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 2)
                ?.let { (it as? Number)?.toFloat() }
        )
    }

    // Each input that is backed by a widget takes one slot in the widget values before this node's own widgets.
    private val widgetIndexOffset get() = (if (input0.inputNode?.widget != null) 1 else 0) + (if (input1.inputNode?.widget != null) 1 else 0)

    /**
     * Links both inputs and both outputs created in init back to this node.
     */
    override fun prepareInputAndOutput() {
        input0.node = this
        input1.node = this

        output0.owner = this
        output1.owner = this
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
        )
    }

    /**
     * The state is RUNNING while realEvaluate runs, and its boolean result alone chooses COMPLETED
     * or FAILED. If realEvaluate throws, the state is left at RUNNING.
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
     * Input values are keyed by each input's type name and widget values by widget name. A widget
     * value implementing JsonConvertible is stored as its toJson() result and any other value as
     * it is. Under org.json, putting a null value leaves that key out.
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
     * Reports the current contents of both output ports under their attribute names, next to the
     * node's id and type.
     */
    override fun getOutputJsonObject(): JSONObject {
        val rst = JSONObject()
        rst.put("id", comfyNode.id)
        rst.put("type", comfyNode.type)
        val outputObject = JSONObject()
        rst.put("output", outputObject)

        outputObject.put(output0.attribute.name, output0.toJsonArray())
        outputObject.put(output1.attribute.name, output1.toJsonArray())
        return rst
    }
}
