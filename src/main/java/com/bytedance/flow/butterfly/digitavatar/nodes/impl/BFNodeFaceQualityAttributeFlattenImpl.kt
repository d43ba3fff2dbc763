/*
 * Splits a list of quality-score records into seven parallel output lists, one per score field, so
 * element i of each output comes from record i of the input.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceQualityAttributeFlatten
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

class BFNodeFaceQualityAttributeFlattenImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext,
): FaceQualityAttributeFlatten(comfyNode, workflowContext as WorkflowContextBase) {
    override fun realEvaluate(input0: NodeInput<ImageQualityScores>): Boolean {
        // A missing input list throws. An empty list skips the loop, so no output is filled and
        // each stays as clearOutputs left it.
        val values = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        clearOutputs()
        // For two records A and B, output0 becomes [A.qualityScore, B.qualityScore] and output6
        // becomes [A.mouthNotOcclude, B.mouthNotOcclude].
        values.forEach { value ->
            output0.ensureValues() += value.qualityScore
            output1.ensureValues() += value.clarityScore
            output2.ensureValues() += value.brightScore
            output3.ensureValues() += value.darkScore
            output4.ensureValues() += value.eyeStatus
            output5.ensureValues() += value.eyeNotOcclude
            output6.ensureValues() += value.mouthNotOcclude
        }
        propagateOutputs()
        return true
    }

}
