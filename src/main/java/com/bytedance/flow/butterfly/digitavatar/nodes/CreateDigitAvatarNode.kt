/*
 * Defines the graph node that turns two client images, a gender string, an NNSR flag and a sort
 * index into a TaskID string, while a subclass supplies the real work through realEvaluate.
 * Construction maps each port to the matching entry of comfyNode.inputs or outputs and reads
 * modelVersion from widgetsValues after the input-owned widget slots. prepareInputAndOutput binds
 * every port back to this node, evaluate drives the state from RUNNING to COMPLETED or FAILED, and
 * the two JSON methods report the current port values and widget value keyed by their names.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class CreateDigitAvatarNode(comfyNode: ComfyNode, workflowContext: WorkflowContextBase)
    : BaseNodeImpl(comfyNode, workflowContext) {
    override val type: String = "BFClientNodeCreateDigitAvatar"

    // 输入
    open var input0: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("ClientIMAGE"), comfyNode.inputs?.getOrNull(0)) // ClientIMAGE
    open var input1: NodeInput<ImageData2> = NodeInput(ClientImageAttribute("OriginClientIMAGE"), comfyNode.inputs?.getOrNull(1)) // OriginClientIMAGE
    open var input2: NodeInput<String> = NodeInput(StringSocket("gender"), comfyNode.inputs?.getOrNull(2)) // gender
    open var input3: NodeInput<Boolean> = NodeInput(BooleanAttribute("NNSR"), comfyNode.inputs?.getOrNull(3)) // NNSR
    open var input4: NodeInput<Int> = NodeInput(IntAttribute("SortIndex"), comfyNode.inputs?.getOrNull(4)) // SortIndex

    // 输出
    open var output0: OutputPort<String> = OutputPort(StringSocket("TaskID"), comfyNode.outputs?.getOrNull(0)) // TaskID

    // 属性
    open var widget0: NamedValue<String> = NamedValue("modelVersion", comfyNode.widgetsValues.getOrNull(this.getWidgetIndexOffset() + 0) as? String) // modelVersion

    /**
     * Counts the inputs whose entry carries a widget, because the modelVersion slot in
     * widgetsValues comes after them; with widgets on input2 and input4 the offset is 2, so
     * modelVersion is read from index 2, and a non-String or missing value there gives null.
     */
    private fun getWidgetIndexOffset(): Int {
        return (if (input0.inputNode?.widget != null) 1 else 0) +  // input0 使用了 widget
                (if (input1.inputNode?.widget != null) 1 else 0) +  // input1 使用了 widget
                (if (input2.inputNode?.widget != null) 1 else 0) +  // input2 使用了 widget
                (if (input3.inputNode?.widget != null) 1 else 0) +  // input3 使用了 widget
                (if (input4.inputNode?.widget != null) 1 else 0)  // input4 使用了 widget
    }

    /**
     * Points each port back at this node; call it before evaluation so ports can reach their
     * owner.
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
        
    }

    override fun evaluate() {
        // RUNNING is set first so the node reads as running during realEvaluate; if realEvaluate
        // throws, the state stays RUNNING.
        state = NodeState.RUNNING
        state = if (realEvaluate(input0, input1, input2, input3, input4, widget0)) NodeState.COMPLETED else NodeState.FAILED
    }

    override fun getInputJsonObject(): JSONObject {
        val nodeJsonObject = JSONObject()
        nodeJsonObject.put("id", comfyNode.id)
        nodeJsonObject.put("type", comfyNode.type)

        val inputJsonObject = JSONObject()
        nodeJsonObject.put("input", inputJsonObject)
        // toJsonArray returns null for an input with no values, and org.json drops a key put with
        // null, so unset inputs are absent from "input".
        inputJsonObject.put(input0.bfType.name, input0.toJsonArray())
        inputJsonObject.put(input1.bfType.name, input1.toJsonArray())
        inputJsonObject.put(input2.bfType.name, input2.toJsonArray())
        inputJsonObject.put(input3.bfType.name, input3.toJsonArray())
        inputJsonObject.put(input4.bfType.name, input4.toJsonArray())

        val widgetJsonObject = JSONObject()
        nodeJsonObject.put("widget", widgetJsonObject)
        // JsonConvertible values are serialized through toJson and others go in as they are; a
        // null modelVersion leaves "widget" empty.
        widgetJsonObject.put(widget0.name, (widget0.value as? JsonConvertible)?.toJson() ?: widget0.value)

        return nodeJsonObject
    }

    override fun getInputList(): List<NodeInput<*>> {
        // Order matches input0 to input4, the same order used for the comfyNode.inputs positions.
        return listOf(input0, input1, input2, input3, input4)
    }

    override fun getOutputJsonObject(): JSONObject {
        val nodeJsonObject = JSONObject()
        nodeJsonObject.put("id", comfyNode.id)
        nodeJsonObject.put("type", comfyNode.type)

        val outputJsonObject = JSONObject()
        nodeJsonObject.put("output", outputJsonObject)
        outputJsonObject.put(output0.attribute.name, output0.toJsonArray())

        return nodeJsonObject
    }

    override fun getOutputList(): List<OutputPort<*>> {
        return listOf(output0)
    }

    /**
     * Subclasses do the work here and return true on success; the result alone picks COMPLETED or
     * FAILED.
     */
    abstract fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<ImageData2>, input2: NodeInput<String>, input3: NodeInput<Boolean>, input4: NodeInput<Int>, widget0: NamedValue<String>): Boolean

    // 定义Companion对象
    companion object {
        /**
         * Same string as type, so callers can match the node kind without an instance.
         */
        const val TYPE = "BFClientNodeCreateDigitAvatar"
    }
}
