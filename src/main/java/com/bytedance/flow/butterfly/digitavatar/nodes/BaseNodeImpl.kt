/*
 * Base for a runnable workflow node. It wraps the parsed ComfyNode and the shared
 * WorkflowContextBase, copies the node's id, and holds a state that starts at INITIAL.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

import org.json.JSONObject

abstract class BaseNodeImpl(
    val comfyNode: ComfyNode,
    val workflowContext: WorkflowContextBase,
) {
    val id = comfyNode.id
    /**
     * Public var that nothing in this class changes, so any holder can set it.
     */
    var state: NodeState = NodeState.INITIAL

    open fun preEvaluate() {}

    abstract fun prepareInputAndOutput()

    abstract fun evaluate()

    abstract fun getInputJsonObject(): JSONObject
    abstract fun getOutputJsonObject(): JSONObject
    abstract val type: String
    abstract fun getInputList(): List<NodeInput<*>>?
    abstract fun getOutputList(): List<OutputPort<*>>?

    enum class NodeState {
        INITIAL, RUNNING, PAUSED, COMPLETED, FAILED
    }
}
