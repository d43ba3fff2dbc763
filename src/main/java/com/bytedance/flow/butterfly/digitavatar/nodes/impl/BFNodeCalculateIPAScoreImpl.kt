/*
 * Scores each input image for ranking. It adds the face score, sharpness score and occlusion
 * probability, then subtracts penalties for yaw and pitch. The images pass through unchanged,
 * alongside the score list and a list of gender labels. Inputs 0, 1, 3 and 4 are required, while
 * input 2 may be absent. Every list is read at the same index as the image list.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributes
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.HeadPose
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.IpaScoreNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import kotlin.math.abs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCalculateIPAScoreImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    IpaScoreNode(comfyNode, workflowContext) {

    /**
     * Maps gender 1 to male and every other value to female; yields an empty list when input2 has
     * no values, so output2 can then hold fewer entries than the image list.
     */
    private fun getGenderStr(): List<String> {
        val list = mutableListOf<String>()
        input2.values?.forEach {
            list.add(if (it.gender == 1) "male" else "female")
        }
        return list
    }

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageScores>,
        input2: NodeInput<FaceAttributes>,
        input3: NodeInput<HeadPose>,
        input4: NodeInput<FaceDetectionResult>
    ): Boolean {
        // Runs before validation, so a missing input throws after the outputs have already been
        // cleared.
        clearOutputs()
        val imageDatas =
            input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val scores =
            input1.values ?: throw WorkflowException.invalidInput(this, input1)
        val poses =
            input3.values ?: throw WorkflowException.invalidInput(this, input3)
        val detections = input4.values
            ?: throw WorkflowException.invalidInput(this, input4)

        val scoreList = mutableListOf<Float>()
        // The pose, score and detection lists must each hold at least as many entries as the image
        // list, or indexing them throws.
        for (i in imageDatas.indices) {
            val pose = poses[i]
            val yaw = pose.yaw / 90f
            val pitch = pose.pitch / 90f
            val detection = detections[i]
            // Dividing by 90 makes a pose value of ±90 cost exactly 1; e.g. faceScore 0.8,
            // sharpness 0.7, occlusion 0.1, yaw 45 (penalty 0.5), pitch -9 (penalty 0.1) gives 1.6
            // - 0.5 - 0.1 = 1.0.
            val score =
                scores[i].faceScore + scores[i].sharpnessScore + detection.occlusionProb - abs(yaw) - abs(
                    pitch
                )
            scoreList.add(score)
        }

        // output0 receives the same list reference as input0, not a copy.
        output0.values = input0.values
        output1.values = scoreList
        output2.values = getGenderStr()
        propagateOutputs()
        return true
    }
}
