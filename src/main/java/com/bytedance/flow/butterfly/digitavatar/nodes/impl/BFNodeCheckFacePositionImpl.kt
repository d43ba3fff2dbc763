/*
 * Validates the image list, the detection list and the image cache, then clears and propagates
 * outputs without testing any face position. Null inputs or lists of different lengths throw
 * WorkflowException, while a missing ImageCacheManager returns false. In both cases outputs are
 * left as they were.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFacePositionNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCheckFacePositionImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckFacePositionNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<FaceDetectionResult>
    ): Boolean {
        val images = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val faceAttributes = input1.values ?: throw WorkflowException.invalidInput(this, input1)

        workflowContext.get(ImageCacheManager::class.java) ?: return false

        // The lists are paired by index, so a size mismatch is treated as invalid input rather
        // than as a quiet failure.
        if (images.size != faceAttributes.size) {
            throw WorkflowException.invalidInputSize(this, "${input0.bfType.name}.size != ${input1.bfType.name}.size")
        }

        // Clearing happens only once every check passes, so a rejected call never empties outputs.
        clearOutputs()
        propagateOutputs()
        return true
    }
}
