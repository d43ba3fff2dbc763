/*
 * Checks that the image list and the detection list exist, that an ImageCacheManager is registered
 * and that both lists have the same length. It then clears and propagates outputs without
 * examining any face. Each failed check returns false instead of throwing, and in that case
 * outputs are left untouched.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFaceDistanceNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCheckFaceDistanceImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckFaceDistanceNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<FaceDetectionResult>
    ): Boolean {
        val images = input0.values ?: return false
        val faceAttributes = input1.values ?: return false

        // The cache is only looked up, not used, but if it is absent the node still fails.
        workflowContext.get(ImageCacheManager::class.java) ?: return false

        if (images.size != faceAttributes.size) {
            return false
        }

        clearOutputs()
        propagateOutputs()
        return true
    }
}
