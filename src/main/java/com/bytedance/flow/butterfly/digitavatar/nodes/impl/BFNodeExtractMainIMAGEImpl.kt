/*
 * Binds the ExtractMainIMAGE node to its ExtractMainImageNode base. The constructor accepts any
 * WorkflowContext but casts it to WorkflowContextBase, so any other context type throws
 * ClassCastException when the node is constructed.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ExtractMainImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase

/**
 * [ExtractMainIMAGE]
 *
 */
class BFNodeExtractMainIMAGEImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext) :
    ExtractMainImageNode(comfyNode, workflowContext as WorkflowContextBase) {
    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        TODO("Not yet implemented")
    }
}
