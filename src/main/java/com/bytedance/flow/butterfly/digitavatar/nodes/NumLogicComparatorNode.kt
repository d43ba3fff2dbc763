/*
 * Base for a node that compares two numeric inputs, a and b, under a string expression widget and
 * emits a boolean. A subclass's realEvaluate reads the ports and the widget and reports success.
 * The base sets the node state, lists both inputs, and writes the inputs, widget and output to
 * JSON.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class NumLogicComparatorNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE : String = "BFNodeNumLogicComparator"
    }
    override val type: String = TYPE

    open var input0: NodeInput<Float> = NodeInput<Float>(IntFloatSocket("a"), comfyNode.inputs?.getOrNull(0))
    open var input1: NodeInput<Float> = NodeInput<Float>(IntFloatSocket("b"), comfyNode.inputs?.getOrNull(1))

    open var output0: OutputPort<Boolean> = OutputPort<Boolean>(BooleanAttribute("BOOLEAN"), comfyNode.outputs?.getOrNull(0))

    /**
     * This must stay declared after input0 and input1, because widgetIndexOffset reads them. If
     * both linked inputs carry widgets, the expression comes from widgetsValues[2]; if neither
     * does, it comes from index 0. A non-string entry leaves it null.
     */
    open var widget0: NamedValue<String> = NamedValue<String>("expression",
        comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 0) as? String)

    // Each linked input that carries its own widget shifts the widget values by one.
    private val widgetIndexOffset: Int get () = 
        0 + (if (input0.inputNode?.widget != null) 1 else 0) + (if (input1.inputNode?.widget != null) 1 else 0)

    /**
     * Receives the ports rather than their values; returning false marks the node FAILED.
     */
    abstract fun realEvaluate(input0: NodeInput<Float>,
                              input1: NodeInput<Float>,
                              widget0 : NamedValue<String>) : Boolean

    override fun evaluate() {
        state = NodeState.RUNNING
        state = if(realEvaluate(input0, input1, widget0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("id", comfyNode.id)
        result.put("type", comfyNode.type)
        val jInput = JSONObject()
        result.put("input", jInput)
        jInput.put(input0.bfType.name, input0.toJsonArray())
        jInput.put(input1.bfType.name, input1.toJsonArray())
        val jWidget = JSONObject()
        result.put("widget", jWidget)

        widget0.let { p ->
            val jValue = (p.value as? JsonConvertible)?.toJson() ?: p.value
            jWidget.put(p.name, jValue)
        }

        return result
    }

    override fun getInputList(): List<NodeInput<*>> {
        return listOf(input0, input1)
    }

    override fun getOutputJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("id", comfyNode.id)
        result.put("type", comfyNode.type)
        val jOutput = JSONObject()
        result.put("output", jOutput)
        jOutput.put(output0.socket.name, output0.toJsonArray())
        return result
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    /**
     * Sets each port's back-reference to this node.
     */
    override fun prepareInputAndOutput() {
        input0.node = this;
        input1.node = this;
        output0.owner = this;
    }
}
