/*
 * Declares the BFNodeSortIPAScore node shape: a client image and a float of scores come in, and
 * two ports go out, a client image and an integer SortIndex; there are no widgets. evaluate hands
 * only the two inputs to the subclass's realEvaluate and maps its boolean to COMPLETED or FAILED.
 * The outputs are reached through the output0 and output1 properties, which prepareInputAndOutput
 * links back to this node.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class SortIPAScoreNode(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
): BaseNodeImpl(comfyNode, workflowContext) {

    companion object {
        const val TYPE = "BFNodeSortIPAScore"
    }

    override val type: String = TYPE

	var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0))

	var input1: NodeInput<Float> = NodeInput(FloatAttribute("scores"), comfyNode.inputs?.getOrNull(1))

	var output0: OutputPort<ImageData2> = OutputPort(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

	var output1: OutputPort<Int> = OutputPort(IntAttribute("SortIndex"), comfyNode.outputs?.getOrNull(1))

	override fun evaluate() {
		state = NodeState.RUNNING
		val ret = realEvaluate(input0, input1)
		state = if (ret) NodeState.COMPLETED else NodeState.FAILED
	}

	abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<Float>): Boolean

	override fun getInputJsonObject(): JSONObject {
		val json = JSONObject()
		json.put("id", comfyNode.id)
		json.put("type", comfyNode.type)
		val inputJson = JSONObject()
		json.put("input", inputJson)
		inputJson.put(input0.bfType.name, input0.toJsonArray())
		inputJson.put(input1.bfType.name, input1.toJsonArray())
		// There are no widgets, so only an empty widget object is written.
		json.put("widget", JSONObject())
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
		// Both outputs go into one output object keyed by attribute name, in the same order that
		// getOutputList returns them.
		outputJson.put(output1.attribute.name, output1.toJsonArray())
		return json
	}

	override fun getOutputList(): List<OutputPort<*>> {
		return listOf(output0, output1)
	}


	override fun prepareInputAndOutput() {
		input0.node = this
		input1.node = this
		output0.owner = this
		output1.owner = this
	}
}
