/*
 * Builds a node instance from a ComfyNode description and a workflow context.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

fun interface NodeFactory {
    fun create(comfyNode: ComfyNode, workflowContext: WorkflowContext): BaseNodeImpl
}
