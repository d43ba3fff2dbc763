/*
 * Contract for listing and removing workflow nodes and for registering listeners.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

interface NodeManager {
    fun getNodes(): Collection<BaseNodeImpl>
    fun removeNode(nodeId: String)
    fun addListener(workflowListener: WorkflowListener)
}
