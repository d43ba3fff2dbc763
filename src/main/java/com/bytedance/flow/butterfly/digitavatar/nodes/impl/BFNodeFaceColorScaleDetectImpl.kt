/*
 * Produces one color-scale score per image, using that image's face box, and caches each computed
 * score in the image's metadata in the ImageCacheManager. Images with a cached score reuse it.
 * Images whose metadata shows a failed check get Float.MAX_VALUE. Only the remaining images are
 * measured with AIKit on their bitmap. The image and face lists must be the same length, and the
 * node returns false if no cache manager is present or an image has no bitmap.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.graphics.RectF
import com.fenleza.aiKit.AIKit
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceColorScaleDetectNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * [FaceColorScaleDetect]
 *
 */
class BFNodeFaceColorScaleDetectImpl(comfyNode: ComfyNode, workflowContext: WorkflowContext) :
    FaceColorScaleDetectNode(comfyNode, workflowContext as WorkflowContextBase) {
    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<FaceDetectionResult>,
    ): Boolean {
        val imgList = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val faceResultList = input1.values ?: throw WorkflowException.invalidInput(this, input1)

        // This return comes before clearOutputs, so the outputs keep their previous contents when
        // there is no cache manager.
        val icm = workflowContext[ImageCacheManager::class.java] ?: return false

        if (imgList.size != faceResultList.size) {
            throw WorkflowException.invalidInputSize(this, "${input0.bfType.name}.size != ${input1.bfType.name}.size")
        }
        clearOutputs()

        val colorScaleCheckVerdicts = mutableListOf<Float>()
        repeat(imgList.size) { i ->
            val img = imgList[i]
            val faceInfo = faceResultList[i]

            val metadata = icm.getImageMetadata(img)
            val cachedScore = metadata.bottomScore
            // A cached bottomScore takes priority over the checks below. An image scored once is
            // never measured again while its metadata is kept, even if its pass flags change
            // later.
            val score = if (cachedScore != null) {
                cachedScore
            } else if (!metadata.allPassed || !metadata.qualityPassed) {
                // Float.MAX_VALUE stands in for a measurement whenever allPassed or qualityPassed
                // is false, so the AIKit call is skipped for those images.
                Float.MAX_VALUE
            } else {
                // The image must be a ClientImageExt or the cast throws. A null bitmap returns
                // false partway through the loop, after outputs were cleared and without
                // propagating, while scores already cached for earlier images are kept.
                val bitmap = (img as ClientImageExt).bitmap ?: return false

                val imgWidth = bitmap.width
                val imgHeight = bitmap.height

                // Face top/bottom are measured from the bottom edge of the image
                val faceBoundsF = RectF(
                    faceInfo.faceLeft * imgWidth,
                    imgHeight * (1f - faceInfo.faceTop),
                    faceInfo.faceRight * imgWidth,
                    (1f - faceInfo.faceBottom) * imgHeight,
                )
                // The AIKit result is converted to Float and stored as bottomScore before it is
                // used, so later evaluations take the cached branch.
                AIKit().processFaceColorScale(bitmap, faceBoundsF).toFloat().also {
                    metadata.bottomScore = it
                }
            }

            colorScaleCheckVerdicts += score
        }

        // The list has one score per image, in input order.
        output0.values = colorScaleCheckVerdicts

        propagateOutputs()
        return true
    }


}
