/*
 * Filters out images whose detected face box is too small in pixels and tags them UN_SHARP.
 * realEvaluate validates the inputs, the width and height widgets and the image cache, then clears
 * outputs. It builds one FACE_REGION record per image and detection pair and applies the records
 * to output0 to output2 before propagating them. Each record's reason comes from the bitmap height
 * of the image and the four face edges in its detection result.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.CheckFaceRegionNode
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
import kotlin.math.abs

/**
 * 判断面部区域是否符合要求
 *
 */
class BFNodeCheckFaceRegionImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    CheckFaceRegionNode(comfyNode, workflowContext) {

    /**
     * Returns false only when no ImageCacheManager is registered. Null inputs, null widgets and
     * lists of different sizes throw WorkflowException instead.
     */
    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<FaceDetectionResult>,
        widget0: NamedValue<Float>,
        widget1: NamedValue<Float>
    ): Boolean {
        val images = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val faceAttributes = input1.values ?: throw WorkflowException.invalidInput(this, input1)

        val imageCache = workflowContext.get(ImageCacheManager::class.java) ?: return false

        val faceWidthThreshold = widget0.value ?: throw WorkflowException.invalidWidget(this, widget0)
        val faceHeightThreshold = widget1.value ?: throw WorkflowException.invalidWidget(this, widget1)

        if (images.size != faceAttributes.size) {
            throw WorkflowException.invalidInputSize(this, "${input0.bfType.name}.size != ${input1.bfType.name}.size")
        }

        clearOutputs()

        val records = buildFilterRecords(
            faceAttributes, images, imageCache, ScanUploadFilterName.FACE_REGION
        ) { faceAttribute, clientImage ->
            val bmp = clientImage.bitmap
            // An image with no bitmap cannot be measured, so it is marked NO_FACE.
            if (bmp == null) {
                ScanUploadFilteredReason.NO_FACE
            } else {
                val bmpHeight = bmp.height.toFloat()
                // Each edge is flipped as 1 minus its value and scaled by the bitmap height alone.
                // The bottom and top edges feed left and right, and the left and right edges feed
                // top and bottom.
                val left = (1f-faceAttribute.faceBottom) * bmpHeight
                val right = (1f-faceAttribute.faceTop) * bmpHeight
                val top = (1f-faceAttribute.faceLeft) * bmpHeight
                val bottom = (1f-faceAttribute.faceRight) * bmpHeight

                // The sizes reduce to the raw edge differences times the height. With a height of
                // 1000, faceLeft 0.2 and faceRight 0.6 give a faceWidth of 400, and faceTop 0.1
                // and faceBottom 0.5 give a faceHeight of 400.
                val faceWidth = abs(bottom-top)
                val faceHeight= abs(right-left)
                // Both sizes must reach their thresholds, counting equality as a pass, and failing
                // either one marks the image UN_SHARP.
                if (faceWidth >= faceWidthThreshold && faceHeight >= faceHeightThreshold) {
                    null
                } else {
                    ScanUploadFilteredReason.UN_SHARP
                }
            }
        }

        applyRecords(records, input0, output0, output1, output2)
        propagateOutputs()
        return true
    }
}
