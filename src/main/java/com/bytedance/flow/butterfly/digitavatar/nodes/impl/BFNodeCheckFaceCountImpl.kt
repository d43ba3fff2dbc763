/*
 * Filters a batch of images by the number of faces detected in each one, pairing each image with
 * its detection result by position. realEvaluate validates the inputs, the widget and the image
 * cache. It then clears outputs, builds one FACE_COUNT filter record per pair, and passes the
 * records to applyRecords, which writes output0 to output2 before propagateOutputs passes them on.
 * Missing inputs, a missing widget or lists of different sizes throw WorkflowException, while a
 * missing cache returns false.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFaceCountNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords.applyRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.FilterRecords.buildFilterRecords
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeCheckFaceCountImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckFaceCountNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<FaceDetectionResult>,
        widget0: NamedValue<Int>
    ): Boolean {
        val images = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val faceAttributes = input1.values ?: throw WorkflowException.invalidInput(this, input1)
        val num = widget0.value ?: throw WorkflowException.invalidWidget(this, widget0)

        // Without an ImageCacheManager the node returns false before clearing anything, so earlier
        // outputs stay as they were.
        val imageCache = workflowContext.get(ImageCacheManager::class.java) ?: return false

        // Images and detection results are matched by index, so the two lists must be the same
        // length.
        if (images.size != faceAttributes.size) {
            throw WorkflowException.invalidInputSize(this, "${input0.bfType.name}.size != ${input1.bfType.name}.size")
        }

        clearOutputs()

        val records = buildFilterRecords(
            faceAttributes, images, imageCache, ScanUploadFilterName.FACE_COUNT
        ) { faceAttribute, _ ->
            when {
                // Branches are tried in order, so with num 0 an image with no face passes here.
                // With num 1, face counts of 1, 0 and 3 give null, NO_FACE and MULTI_FACE.
                faceAttribute.faceCount == num -> null
                faceAttribute.faceCount == 0   -> ScanUploadFilteredReason.NO_FACE
                else                           -> ScanUploadFilteredReason.MULTI_FACE
            }
        }

        applyRecords(records, input0, output0, output1, output2)
        propagateOutputs()
        return true
    }
}
