/*
 * Splits a list of head poses into three parallel float lists: pitch to output0, yaw to output1
 * and roll to output2. Index i of each output comes from pose i, so consumers can line the three
 * up again by position. A missing input throws a WorkflowException before the outputs are touched.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.Face3DAttributeFlattenNode
import com.bytedance.flow.butterfly.digitavatar.nodes.HeadPose
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

/**
 * [Face3DAttributeFlatten]
 *
 */
class BFNodeFace3DAttributeFlattenImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext) :
    Face3DAttributeFlattenNode(comfyNode, workflowContext as WorkflowContextBase) {

    override fun realEvaluate(input0: NodeInput<HeadPose>): Boolean {
        val headPoseList = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        // Outputs must be cleared before the loop because values are appended rather than
        // assigned; otherwise results from an earlier evaluation would remain in front of the new
        // ones.
        clearOutputs()
        // On an empty pose list, ensureValues is never called, so the outputs stay as clearOutputs
        // left them.
        headPoseList.forEach {
            output0.ensureValues().add(it.pitch)
            output1.ensureValues().add(it.yaw)
            output2.ensureValues().add(it.roll)
        }
        propagateOutputs()
        return true
    }

}
