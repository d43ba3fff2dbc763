/*
 * Supplies a single float taken from the node's first widget value, with realEvaluate deciding how
 * it reaches output0. Because there are no inputs, the input JSON holds an empty input object and
 * a widget object with the value, and getInputList returns null rather than an empty list.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class FloatProvider(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE = "BFNodeFloatProvider"
    }

    override val type = TYPE

    open var output0 = OutputPort(FloatAttribute("FLOAT"), comfyNode.outputs?.getOrNull(0))
    /**
     * A widget value that is a Number of any kind is converted, so 0.5 as a Double becomes 0.5f. A
     * missing entry or a non-number such as a string gives null.
     */
    open var widget0 = NamedValue("FLOAT", (comfyNode.widgetsValues.getOrNull(0 + getWidgetIndexOffset()) as? Number)?.toFloat())

    /**
     * Returning 0 makes widget0 read index 0 directly.
     */
    private fun getWidgetIndexOffset() = 0

    abstract fun realEvaluate(widget0: NamedValue<Float>): Boolean

    override fun evaluate() {
        state = NodeState.RUNNING
        val realEvaluateResult = realEvaluate(widget0)
        state = if (realEvaluateResult)NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            this.put("input", JSONObject())
            val jo = JSONObject().apply {
                // Serializable widget values are written in their JSON form, others as they are
                this.put(this@FloatProvider.widget0.name, (this@FloatProvider.widget0.value as? JsonConvertible)?.toJson() ?: this@FloatProvider.widget0.value)
            }
            this.put("widget", jo)
        }
    }

    override fun getInputList(): List<NodeInput<*>>? {
        // Null stands for no inputs, so callers must handle it.
        return null
    }

    override fun getOutputJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("id", comfyNode.id)
            this.put("type", comfyNode.type)
            val jo = JSONObject().apply {
                this.put(output0.attribute.type, output0.toJsonArray())
            }
            this.put("output", jo)
        }
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    override fun prepareInputAndOutput() {
        // Only the output needs binding, since the widget is not a port.
        output0.owner = this
    }

}
