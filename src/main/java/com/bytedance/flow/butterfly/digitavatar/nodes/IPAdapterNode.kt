/*
 * Defines the graph node that takes a client image, three score and attribute inputs and a color
 * scale, and yields a client image and a gender string, leaving the actual processing to a
 * subclass's realEvaluate. The five inputs and two outputs are bound to the matching positions in
 * comfyNode.inputs and outputs, and the two numeric widgets, SharpnessResolutionLimit and
 * MaxImageCount, are read from widgetsValues after skipping the slots held by inputs that carry
 * widgets. Callers bind ports with prepareInputAndOutput, run evaluate to move the state to
 * COMPLETED or FAILED, and read back the values as JSON keyed by port and widget names.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class IPAdapterNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase)
    : BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = "BFClientNodeIPAdapter"

    // 输入
    open var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0)) // ClientIMAGE
    /**
     * The score and attribute inputs use their own port types, so each one is keyed by its own
     * name in the input JSON.
     */
    open var input1: NodeInput<ImageScores> = NodeInput(AfterEffectAttribute2("AfterEffectAttribute"), comfyNode.inputs?.getOrNull(1)) // AfterEffectAttribute
    open var input2: NodeInput<FaceAttributes> = NodeInput(ExpressionAttribute2("ExpressionAttribute"), comfyNode.inputs?.getOrNull(2)) // ExpressionAttribute
    open var input3: NodeInput<ImageQualityScores> = NodeInput(FaceQualityAttribute2("FaceQualityAttribute"), comfyNode.inputs?.getOrNull(3)) // FaceQualityAttribute
    open var input4: NodeInput<Float> = NodeInput(FloatAttribute("ColorScale"), comfyNode.inputs?.getOrNull(4)) // ColorScale

    // 输出
    open var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0)) // ClientIMAGE
    open var output1: OutputPort<String> = OutputPort(StringSocket("gender"), comfyNode.outputs?.getOrNull(1)) // gender

    // 属性
    open var widget0: NamedValue<Float> = NamedValue("SharpnessResolutionLimit", (comfyNode.widgetsValues.getOrNull(this.getWidgetIndexOffset() + 0) as? Number)?.toFloat()) // SharpnessResolutionLimit
    /**
     * Reading through Number accepts both integer and floating values from widgetsValues;
     * MaxImageCount sits one slot after SharpnessResolutionLimit, and anything that is not a
     * Number gives null.
     */
    open var widget1: NamedValue<Int> = NamedValue("MaxImageCount", (comfyNode.widgetsValues.getOrNull(this.getWidgetIndexOffset() + 1) as? Number)?.toInt()) // MaxImageCount

    /**
     * Both widget reads depend on this offset and on input0 to input4 being initialized already,
     * which holds because they are declared above the widgets; with a widget only on input4 the
     * offset is 1, so the widgets come from indices 1 and 2.
     */
    private fun getWidgetIndexOffset(): Int {
        return (if (input0.inputNode?.widget != null) 1 else 0) +  // input0 使用了 widget
                (if (input1.inputNode?.widget != null) 1 else 0) +  // input1 使用了 widget
                (if (input2.inputNode?.widget != null) 1 else 0) +  // input2 使用了 widget
                (if (input3.inputNode?.widget != null) 1 else 0) +  // input3 使用了 widget
                (if (input4.inputNode?.widget != null) 1 else 0)  // input4 使用了 widget
    }

    /**
     * Both outputs get this node as owner and all five inputs get it as their node; do this before
     * evaluating.
     */
    override fun prepareInputAndOutput() {
        // 输入
        input0.node = this
        input1.node = this
        input2.node = this
        input3.node = this
        input4.node = this
        
        // 输出
        output0.owner = this
        output1.owner = this
        
    }

    override fun evaluate() {
        state = NodeState.RUNNING
        // Passes the ports themselves rather than their values, so realEvaluate can read inputs
        // and fill outputs in place.
        state = if (realEvaluate(input0, input1, input2, input3, input4, widget0, widget1)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val nodeJsonObject = JSONObject()
        nodeJsonObject.put("id", comfyNode.id)
        nodeJsonObject.put("type", comfyNode.type)

        val inputJsonObject = JSONObject()
        nodeJsonObject.put("input", inputJsonObject)
        inputJsonObject.put(input0.bfType.name, input0.toJsonArray())
        // An input whose values are still null returns a null array, which org.json treats as
        // removing the key, so only inputs holding values appear.
        inputJsonObject.put(input1.bfType.name, input1.toJsonArray())
        inputJsonObject.put(input2.bfType.name, input2.toJsonArray())
        inputJsonObject.put(input3.bfType.name, input3.toJsonArray())
        inputJsonObject.put(input4.bfType.name, input4.toJsonArray())

        val widgetJsonObject = JSONObject()
        nodeJsonObject.put("widget", widgetJsonObject)
        // A null widget value is dropped the same way, so "widget" may lack
        // SharpnessResolutionLimit or MaxImageCount.
        widgetJsonObject.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)
        widgetJsonObject.put(widget1.name, (widget1.value as? JsonConvertible)?.toJson() ?: widget1.value)

        return nodeJsonObject
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1, input2, input3, input4)
    }

    override fun getOutputJsonObject(): JSONObject {
        val nodeJsonObject = JSONObject()
        nodeJsonObject.put("id", comfyNode.id)
        nodeJsonObject.put("type", comfyNode.type)

        val outputJsonObject = JSONObject()
        nodeJsonObject.put("output", outputJsonObject)
        outputJsonObject.put(output0.attribute.name, output0.toJsonArray())
        // The output ClientIMAGE key lives in its own "output" object, so it does not clash with
        // the input of the same name.
        outputJsonObject.put(output1.attribute.name, output1.toJsonArray())

        return nodeJsonObject
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0, output1)
    }

    /**
     * Returns true on success; false marks the node FAILED.
     */
    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<ImageScores>, input2: NodeInput<FaceAttributes>, input3: NodeInput<ImageQualityScores>, input4: NodeInput<Float>, widget0: NamedValue<Float>, widget1: NamedValue<Int>): Boolean

    // 定义Companion对象
    companion object {
        /**
         * Equal to type, for matching node kinds without building a node.
         */
        const val TYPE = "BFClientNodeIPAdapter"
    }
}
