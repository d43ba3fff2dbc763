/*
 * Declares the BFNodeSimilarityVerify node shape: a client image and a float list of face features
 * come in, one client image goes out, and a float widget named similarity is read from the node's
 * widget values. evaluate passes both inputs and the widget to the subclass's realEvaluate and
 * sets COMPLETED or FAILED from its result. The JSON methods serialize the ports by name and the
 * widget under its own name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class SimilarityVerifyNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
): BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeSimilarityVerify"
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
		return offset
	}

	var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

	var input1: NodeInput<List<Float>> = NodeInput(FloatListAttribute("FaceFeatures"), comfyNode.inputs?.getOrNull(1))

	var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

	/**
	 * This must stay declared after input0 and input1, because getWidgetIndexOffset reads them
	 * during construction. For example, with input1 bound to a widget the offset is 1, so
	 * similarity is read from widgetsValues[1]. A missing index or a non-number gives null, and a
	 * stored integer 1 becomes 1.0f.
	 */
	var widget0: NamedValue<Float> = NamedValue("similarity", (comfyNode.widgetsValues.getOrNull(getWidgetIndexOffset() + 0) as? Number)?.toFloat())

	override fun evaluate() {
		state = NodeState.RUNNING
		val ret = realEvaluate(input0, input1, widget0)
		state = if (ret) NodeState.COMPLETED else NodeState.FAILED
	}

	abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<List<Float>>, widget0: NamedValue<Float>): Boolean

	override fun getInputJsonObject(): JSONObject {
		val json = JSONObject()
		json.put("id", comfyNode.id)
		json.put("type", comfyNode.type)
		val inputJson = JSONObject()
		json.put("input", inputJson)
		inputJson.put(input0.bfType.name, input0.toJsonArray())
		inputJson.put(input1.bfType.name, input1.toJsonArray())
		val widgetJson = JSONObject()
		json.put("widget", widgetJson)
		widgetJson.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)
		return json
	}

	override fun getInputList(): List<NodeInput<*>> {
		return listOf(input0, input1)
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
		output0.owner = this
	}
}
