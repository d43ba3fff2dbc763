/*
 * Filters images by face occlusion, but only when a flag in the workflow context is true.
 * realEvaluate validates the inputs, the threshold widget and the image cache, and then clears
 * outputs. It builds one SHIELD record per image and detection pair, applies the records to
 * output0 to output2 and propagates them. If the flag is off, or the context is not a
 * WorkflowContext, the lambda returns null for every image.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFaceOcclusionNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.getContextValue
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords.applyRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords.buildFilterRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCheckFaceOcculationImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckFaceOcclusionNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<FaceDetectionResult>,
        widget0: NamedValue<Float>
    ): Boolean {
        val images = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val faceAttributes = input1.values ?: throw WorkflowException.invalidInput(this, input1)
        val threshold = widget0.value ?: throw WorkflowException.invalidWidget(this, widget0)

        // A missing cache returns false before outputs are cleared.
        val imageCache = workflowContext.get(ImageCacheManager::class.java) ?: return false

        if (images.size != faceAttributes.size) {
            throw WorkflowException.invalidInputSize(this, "${input0.bfType.name}.size != ${input1.bfType.name}.size")
        }

        clearOutputs()

        val records = buildFilterRecords(
            faceAttributes, images, imageCache, ScanUploadFilterName.SHIELD
        ) { faceAttribute, _ ->
            val context = workflowContext as? WorkflowContext
            // Only the value true turns the check on, so a missing key or any value that is not
            // Boolean true leaves it off.
            val hasShield = context?.getContextValue("KEY_081CreateAvatarOccluation") == true
            if (hasShield) {
                // An image is marked FACE_SHIELD when its occlusionProb is below the threshold.
                // With a threshold of 0.5, a value of 0.3 is marked, while 0.5 or 0.7 gives null.
                if (faceAttribute.occlusionProb < threshold) {
                    ScanUploadFilteredReason.FACE_SHIELD
                } else null
            } else null
        }

        applyRecords(records, input0, output0, output1, output2)
        propagateOutputs()
        return true
    }
}
