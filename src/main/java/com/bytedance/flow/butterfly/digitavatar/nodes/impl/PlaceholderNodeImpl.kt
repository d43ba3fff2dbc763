/*
 * Declares an output node that only occupies a place in the workflow graph, adding nothing to
 * AbstractOutputNode beyond its isCompleted override.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.AbstractOutputNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase

/**
 * 仅占位不参与特定功能
 */
class PlaceholderNodeImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    AbstractOutputNode(comfyNode, workflowContext) {
    override fun isCompleted(): Boolean {
        TODO("Not yet implemented")
    }
}
