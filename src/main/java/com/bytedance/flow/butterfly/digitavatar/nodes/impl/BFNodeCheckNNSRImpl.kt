/*
 * Marks each image score entry with a flag and forwards the image list unchanged, so later nodes
 * get the images next to one flag per score. Three float widgets set the thresholds: a lower and
 * an upper sharpness bound and a face-score threshold. All of them must be present, or evaluation
 * throws a WorkflowException.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckNnsrNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * [CheckNNSR]
 *
 */
class BFNodeCheckNNSRImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckNnsrNode(comfyNode, workflowContext) {
    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageScores>,
        widget0: NamedValue<Float>,
        widget1: NamedValue<Float>,
        widget2: NamedValue<Float>,
    ): Boolean {
        // Outputs are reset before any validation, so if a throw happens below, the node is left
        // with cleared outputs rather than results from an earlier run.
        clearOutputs()

        // Only the score input is required here; input0 is never null-checked, and its values,
        // including null, are copied to output0 as they are.
        val imgDataList = input1.values ?: throw WorkflowException.invalidInput(this, input1)

        val sharpnessMinVal = widget0.value ?: throw WorkflowException.invalidWidget(
            this, widget0
        )
        val sharpnessMaxVal = widget1.value ?: throw WorkflowException.invalidWidget(
            this, widget1
        )
        val faceThresholdVal = widget2.value ?: throw WorkflowException.invalidWidget(
            this, widget2
        )

        val boolList = mutableListOf<Boolean>()
        // Each flag is true when sharpness lies strictly between the bounds, or when the face
        // score is below the threshold. With min 0.2, max 0.8 and threshold 0.5: sharpness 0.9
        // with face 0.3 gives true, sharpness 0.9 with face 0.6 gives false, and sharpness 0.5
        // gives true whatever the face score.
        repeat(imgDataList.size) { index ->

            val scores = imgDataList[index]
            val sharpness = scores.sharpnessScore
            val faceScore = scores.faceScore

            val filteredImageSharpness =
                (sharpness < sharpnessMaxVal && sharpness > sharpnessMinVal) || faceScore < faceThresholdVal
            boolList.add(filteredImageSharpness)

        }

        output0.values = input0.values
        // The flag list has one entry per score entry, in the same order.
        output1.values = boolList

        propagateOutputs()
        return true
    }
}
