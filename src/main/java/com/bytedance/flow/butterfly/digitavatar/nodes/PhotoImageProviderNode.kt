/*
 * Base for a node with no inputs that provides a client image on one output and has a MaxSize
 * integer widget. A subclass's realEvaluate gets that widget and reports success, and the base
 * sets the node state and writes the widget and output to JSON.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class PhotoImageProviderNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) : BaseNodeImpl(comfyNode, workflowContext) {
    companion object {
        const val TYPE : String = "BFNodePhotoImageProvider"
    }

    override val type: String = TYPE

    open var output0: OutputPort<ImageData2> = OutputPort<ImageData2>(ClientImageAttribute("ClientIMAGE"), comfyNode.outputs?.getOrNull(0))

    /**
     * Taken from widgetsValues[0] as any Number cut down to Int, so 1024.0 gives 1024; a missing
     * or non-numeric entry leaves it null.
     */
    open var widget0: NamedValue<Int> = NamedValue<Int>("MaxSize",
        (comfyNode.widgetsValues.getOrNull(widgetIndexOffset + 0) as? Number)?.toInt())

    private val widgetIndexOffset: Int get () = 0

    abstract fun realEvaluate(maxSize: NamedValue<Int>) : Boolean

    override fun evaluate() {
        state = NodeState.RUNNING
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
        output0.owner = this
    }
}
