/*
 * Splits a list of ImageScores into three parallel float lists in input order. Sharpness goes to
 * output0, quality to output1 and face score to output2, so index i of each output refers to the
 * same input entry.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.AfterEffectAttributeFlattenNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.ensureValues

class BFNodeAfterEffectAttributeFlattenImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : AfterEffectAttributeFlattenNode(comfyNode, workflowContext) {
    override fun realEvaluate(input0: NodeInput<ImageScores>): Boolean {
        // A null input returns false before any output is cleared. An empty list clears the
        // outputs and adds nothing to them.
        val value = input0.values ?: return false

        clearOutputs()

        value.forEach {
            // ensureValues is called before each add, so each output list is available to receive
            // the value.
            output0.ensureValues().add(it.sharpnessScore)
            output1.ensureValues().add(it.qualityScore)
            output2.ensureValues().add(it.faceScore)
        }

        propagateOutputs()

        return true
    }
}
