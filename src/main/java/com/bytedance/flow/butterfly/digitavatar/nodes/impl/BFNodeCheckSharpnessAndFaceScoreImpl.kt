/*
 * Filters client images by their sharpness and face scores and records why each rejected image was
 * dropped. Both inputs and all three widgets must be present and the two lists must be the same
 * length, or evaluation throws. If no ImageCacheManager is in the workflow context, it returns
 * false. A per-image predicate is passed to FilterRecords.buildFilterRecords, and
 * FilterRecords.applyRecords then writes the results to the three outputs before propagation.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckSharpnessAndFaceScoreNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * [CheckSharpnessAndFaceScore]
 *
 */
class BFNodeCheckSharpnessAndFaceScoreImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckSharpnessAndFaceScoreNode(comfyNode, workflowContext) {

    companion object {}

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageScores>,
        widget0: NamedValue<Float>,
        widget1: NamedValue<Float>,
        widget2: NamedValue<Float>,
    ): Boolean {
        val clientImageList = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val afterEffectImageList = input1.values ?: throw WorkflowException.invalidInput(this, input1)

        // This early return comes before clearOutputs, so on this path the outputs keep whatever
        // they held before.
        val icm = workflowContext[ImageCacheManager::class.java] ?: return false

        val sharpnessMinVal = widget0.value ?: throw WorkflowException.invalidWidget(
            this, widget0
        )
        val faceScoreVal = widget1.value ?: throw WorkflowException.invalidWidget(
            this, widget1
        )
        val sharpnessMaxVal = widget2.value ?: throw WorkflowException.invalidWidget(
            this, widget2
        )

        // The predicate receives one score entry and one image at a time, so each score needs a
        // matching image.
        if (clientImageList.size != afterEffectImageList.size) {
            throw WorkflowException.invalidInputSize(this, "${input0.bfType.name}.size != ${input1.bfType.name}.size")
        }

        clearOutputs()

        // The predicate returns null to keep an image and a filtered reason to drop it. The
        // results are tagged with the SHARPNESS filter name.
        val records = FilterRecords.buildFilterRecords(
            filterInput = afterEffectImageList,
            images = clientImageList,
            icm = icm,
            filterName = ScanUploadFilterName.SHARPNESS,
            filtered = { afterEffectAttribute: ImageScores, image: ClientImageExt ->
                val sharpness = afterEffectAttribute.sharpnessScore
                val faceScore = afterEffectAttribute.faceScore
                val qValue = afterEffectAttribute.qualityScore

                // Kept when sharper than the upper bound, or within bounds with a high enough face score
                if (sharpness > sharpnessMaxVal ||
                    ((sharpness in sharpnessMinVal..sharpnessMaxVal) && faceScore > faceScoreVal)
                ) {
                    null
                } else {
                    // With min 0.3, face threshold 0.5 and max 0.8: sharpness 0.9 is kept,
                    // sharpness 0.5 with face 0.6 is kept, sharpness 0.5 with face exactly 0.5
                    // gets UN_SHARP, and sharpness 0.2 gets UN_SHARP.
                    ScanUploadFilteredReason.UN_SHARP
                }
            }
        )

        // The original input0 is passed along with the records. output0 receives the images,
        // output1 is the original output, and output2 receives the filtered reasons.
        FilterRecords.applyRecords(
            records = records,
            images = input0,
            outputImages = output0,
            originalOutput = output1,
            filteredReasonOutput = output2
        )

        propagateOutputs()
        return true
    }

}
