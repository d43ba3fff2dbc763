/*
 * Declares the BFNodeSaveImage node shape: one client image input, one client image output and no
 * widgets. evaluate marks the node running, hands the input to the subclass's realEvaluate and
 * turns its boolean result into a completed or failed state. The JSON methods report the node's
 * id, its type and each port's value, keyed by port name.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class SaveImageNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
): BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeSaveImage"
    }

    override val type: String = TYPE

	var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

	var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

	override fun evaluate() {
		state = NodeState.RUNNING
		val ret = realEvaluate(input0)
		state = if (ret) NodeState.COMPLETED else NodeState.FAILED
	}

	abstract fun realEvaluate(input0: NodeInput<ImageData2>): Boolean

	override fun getInputJsonObject(): JSONObject {
		val json = JSONObject()
		json.put("id", comfyNode.id)
		json.put("type", comfyNode.type)
		val inputJson = JSONObject()
		json.put("input", inputJson)
		inputJson.put(input0.bfType.name, input0.toJsonArray())
		// The widget key is still written, as an empty object, so the input JSON has the same keys
		// as nodes that do have widgets.
		json.put("widget", JSONObject())
		return json
	}

	override fun getInputList(): List<NodeInput<*>> {
		return listOf(input0)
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
		output0.owner = this
	}
}
