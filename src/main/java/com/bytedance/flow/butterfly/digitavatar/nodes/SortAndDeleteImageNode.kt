/*
 * Declares the BFNodeSortAndDeleteImage node shape: five inputs feed one client image output, and
 * an integer MaxCount widget is read from the widget values. The inputs are a client image, a
 * ColorScale float and three sets of scores or attributes. evaluate runs the subclass's
 * realEvaluate with all inputs in order and maps its boolean to COMPLETED or FAILED. The JSON
 * methods serialize the ports and the widget by name, and prepareInputAndOutput links every port
 * back to this node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class SortAndDeleteImageNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
): BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeSortAndDeleteImage"
    }

    override val type: String = TYPE

	// Each input bound to a widget shifts the position of this node's own widget values.
	private fun getWidgetIndexOffset(): Int {
		var offset = 0
		if (input0.inputNode?.widget != null) {
			offset++
		}
		if (input1.inputNode?.widget != null) {
			offset++
		}
		if (input2.inputNode?.widget != null) {
			offset++
		}
		if (input3.inputNode?.widget != null) {
			offset++
		}
		if (input4.inputNode?.widget != null) {
			offset++
		}
		return offset
	}

	var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

	var input1: NodeInput<Float> = NodeInput(FloatAttribute("ColorScale"), comfyNode.inputs?.getOrNull(1))

	var input2: NodeInput<ImageScores> = NodeInput(AfterEffectAttribute2("AfterEffectAttribute"), comfyNode.inputs?.getOrNull(2))

	var input3: NodeInput<FaceAttributes> = NodeInput(ExpressionAttribute2("ExpressionAttribute"), comfyNode.inputs?.getOrNull(3))

	var input4: NodeInput<ImageQualityScores> = NodeInput(FaceQualityAttribute2("FaceQualityAttribute"), comfyNode.inputs?.getOrNull(4))

	var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

	/**
	 * With input1 and input4 bound to widgets the offset is 2, so MaxCount comes from
	 * widgetsValues[2]. A stored 3.7 is truncated to 3 by toInt, and a missing or non-numeric
	 * entry leaves the value null.
	 */
	var widget0: NamedValue<Int> = NamedValue("MaxCount", (comfyNode.widgetsValues.getOrNull(getWidgetIndexOffset() + 0) as? Number)?.toInt())

	override fun evaluate() {
		state = NodeState.RUNNING
		val ret = realEvaluate(input0, input1, input2, input3, input4, widget0)
		state = if (ret) NodeState.COMPLETED else NodeState.FAILED
	}

	abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<Float>, input2: NodeInput<ImageScores>, input3: NodeInput<FaceAttributes>, input4: NodeInput<ImageQualityScores>, widget0: NamedValue<Int>): Boolean

	override fun getInputJsonObject(): JSONObject {
		val json = JSONObject()
		json.put("id", comfyNode.id)
		json.put("type", comfyNode.type)
		val inputJson = JSONObject()
		json.put("input", inputJson)
		inputJson.put(input0.bfType.name, input0.toJsonArray())
		inputJson.put(input1.bfType.name, input1.toJsonArray())
		inputJson.put(input2.bfType.name, input2.toJsonArray())
		inputJson.put(input3.bfType.name, input3.toJsonArray())
		inputJson.put(input4.bfType.name, input4.toJsonArray())
		val widgetJson = JSONObject()
		json.put("widget", widgetJson)
		// Values that can convert themselves are written through toJson(), and anything else is
		// written as the raw number. org.json drops the key when the value is null, which leaves
		// the widget object empty.
		widgetJson.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)
		return json
	}

	override fun getInputList(): List<NodeInput<*>> {
		return listOf(input0, input1, input2, input3, input4)
	}

	override fun getOutputJsonObject(): JSONObject {
		val json = JSONObject()
		json.put("id", comfyNode.id)
		json.put("type", comfyNode.type)
		val outputJson = JSONObject()
		json.put("output", outputJson)
		outputJson.put(output0.attribute.name, output0.toJsonArray())
		return json
	}

	override fun getOutputList(): List<OutputPort<*>> {
		return listOf(output0)
	}


	override fun prepareInputAndOutput() {
		input0.node = this
		input1.node = this
		input2.node = this
		input3.node = this
		input4.node = this
		output0.owner = this
	}
}
