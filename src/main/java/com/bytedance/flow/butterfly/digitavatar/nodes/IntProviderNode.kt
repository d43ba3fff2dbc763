/*
 * Base for a node with no inputs that holds one integer widget and one integer output port. A
 * subclass's realEvaluate gets the widget and reports success, and the base turns that into the
 * node state and writes the widget and output to JSON.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class IntProviderNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE : String = "BFNodeIntProvider"
    }
    override val type: String = TYPE

    /**
     * Reads widgetsValues[0] as any Number cut down to Int, so 3.7 gives 3; a missing entry or a
     * non-number leaves the value null.
     */
    open var widget0: NamedValue<Int> = NamedValue<Int>("INT",
        (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 0) as? Number)?.toInt())

    open var output0: OutputPort<Int> = OutputPort<Int>(IntAttribute("INT"), comfyNode.outputs?.getOrNull(0))
    private val widgetIndexOffset: Int get () = 0

    abstract fun realEvaluate(widget: NamedValue<Int>) : Boolean

    override fun evaluate() {
        state = NodeState.RUNNING
        // If realEvaluate throws, the state stays RUNNING.
        state = if(realEvaluate(widget0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val result = JSONObject()
        result.put("id", comfyNode.id)
        result.put("type", comfyNode.type)
        val jInput = JSONObject()
        result.put("input", jInput)
        val jWidget = JSONObject()
        result.put("widget", jWidget)
        widget0.let { p ->
            val jValue = (p.value as? JsonConvertible)?.toJson() ?: p.value
            jWidget.put(p.name, jValue)
        }
        return result
    }

    /**
     * There are no inputs, so this returns null rather than a list.
     */
    override fun getInputList(): List<NodeInput<*>>? {
        return null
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

    override fun prepareInputAndOutput() {
        output0.owner = this;
    }
}
