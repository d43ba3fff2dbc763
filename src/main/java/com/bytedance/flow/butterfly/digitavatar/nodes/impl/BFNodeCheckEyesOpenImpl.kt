/*
 * Checks that the image list and the quality list are both present and the same length, and that
 * an ImageCacheManager is registered in the context. It returns false on any failure and true
 * otherwise.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.CheckEyesOpenNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCheckEyesOpenImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckEyesOpenNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageQualityScores>
    ): Boolean {
        // Only validates the inputs; no values are written to the outputs.
        val images = input0.values ?: return false
        val qualities = input1.values ?: return false
        if (workflowContext[ImageCacheManager::class.java] == null) return false
        if (images.size != qualities.size) return false
        // Every false return exits before this call, so a failed check leaves the outputs as they
        // were; only a passing check clears and propagates them.
        clearOutputs()
        propagateOutputs()
        return true
    }
}
