package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributeFlattenNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.mutableValues
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * [FaceAttributeFlatten]
 *
 */
class BFNodeFaceAttributeFlattenImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext) :
    FaceAttributeFlattenNode(comfyNode, workflowContext as WorkflowContextBase) {
    override fun realEvaluate(input0: NodeInput<FaceDetectionResult>): Boolean {
        val faceResultList = input0.values ?: throw WorkflowException.missing(this, input0)

        // Cleared before appending, so a repeated evaluation does not stack new values after old
        // ones.
        clearOutputs()
        // All eleven outputs stay parallel: index i of every output comes from faceResultList[i],
        // so downstream nodes can zip them.
        faceResultList.forEach {
            output0.mutableValues().add(it.faceCount)
            output1.mutableValues().add(it.faceLeft)
            output2.mutableValues().add(it.faceRight)
            output3.mutableValues().add(it.faceTop)
            output4.mutableValues().add(it.faceBottom)
            output5.mutableValues().add(it.toothTopX)
            output6.mutableValues().add(it.toothBottomX)
            output7.mutableValues().add(it.toothTopY)
            output8.mutableValues().add(it.toothBottomY)
            output9.mutableValues().add(it.isLeftEyeClosed)
            output10.mutableValues().add(it.isRightEyeClosed)
        }
        propagateOutputs()
        return true
    }

}
