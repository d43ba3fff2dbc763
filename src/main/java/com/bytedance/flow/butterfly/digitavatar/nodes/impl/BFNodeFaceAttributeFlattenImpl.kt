/*
 * Spreads each face detection result across eleven parallel outputs: the face count, the four face
 * bounds, four tooth coordinates, and the two eye-closed values. Entry i of every output comes
 * from result i, so the outputs stay aligned by position. A missing input throws a
 * WorkflowException before any output is changed.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributeFlattenNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

/**
 * [FaceAttributeFlatten]
 *
 */
class BFNodeFaceAttributeFlattenImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext) :
    FaceAttributeFlattenNode(comfyNode, workflowContext as WorkflowContextBase) {
    override fun realEvaluate(input0: NodeInput<FaceDetectionResult>): Boolean {
        val faceResultList = input0.values ?: throw WorkflowException.invalidInput(this, input0)

        // This clear is needed because every field below is appended to its output. Without it, a
        // repeated evaluation would leave the previous run's values at the head of each list.
        clearOutputs()
        // The output order is fixed: output0 holds faceCount through output10 holding
        // rightEyeClosed. Any downstream link that reads these outputs by index depends on this
        // order.
        faceResultList.forEach {
            output0.ensureValues().add(it.faceCount)
            output1.ensureValues().add(it.faceLeft)
            output2.ensureValues().add(it.faceRight)
            output3.ensureValues().add(it.faceTop)
            output4.ensureValues().add(it.faceBottom)
            output5.ensureValues().add(it.toothTopX)
            output6.ensureValues().add(it.toothBottomX)
            output7.ensureValues().add(it.toothTopY)
            output8.ensureValues().add(it.toothBottomY)
            output9.ensureValues().add(it.leftEyeClosed)
            output10.ensureValues().add(it.rightEyeClosed)
        }
        propagateOutputs()
        return true
    }

}
