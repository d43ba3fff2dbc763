/*
 * Runs face analysis on each image through two BachLib instances and caches the results on the
 * image's ImageCacheManager metadata. It then emits head pose, face detection, image scores, face
 * attributes and quality scores as five aligned lists. Images that are already fully analysed
 * reuse their cached results, and only images with allPassed appear in the outputs.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.graphics.Bitmap
import com.fenleza.bach.sdk.api.BachLib
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributes
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceDetectionResult
import com.bytedance.flow.butterfly.digitavatar.nodes.HeadPose
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.toAfterEffectNode
import com.bytedance.flow.butterfly.digitavatar.nodes.support.toExpressionNode
import com.bytedance.flow.butterfly.digitavatar.nodes.support.toFace3DNode
import com.bytedance.flow.butterfly.digitavatar.nodes.support.toFaceNode
import com.bytedance.flow.butterfly.digitavatar.nodes.support.toFaceQualityNode
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs

class BFNodeBachFaceDetectImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext,
    private val faceBachLib: BachLib,
    private val maskBachLib: BachLib
) : FaceDetectNode(comfyNode, workflowContext) {
    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        // A null image list throws a WorkflowException. A missing cache manager only returns
        // false.
        val images = input0.values ?: throw WorkflowException.invalidInput(this, input0)

        val cacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return false

        clearOutputs()

        val executionManager =
            workflowContext.get(WorkflowExecutionManager::class.java)
        for (image in images) {
            // The loop stops with false when the execution manager is missing or not RUNNING.
            // Outputs already cleared stay empty.
            if (executionManager?.state != WorkflowExecutionManager.WorkflowState.RUNNING) {
                // Workflow 已被停止，或者执行状况不对。
                return false
            }

            val metadata = cacheManager.getImageMetadata(image)
            // Skips images that already have all four cached results or that failed allPassed.
            if ((metadata.headPose != null && metadata.faceDetectionResult != null && metadata.imageScores != null && metadata.faceAttributes != null) || !metadata.allPassed) continue
            val clientImage =
                metadata.getCurrentClientImage() ?: throw WorkflowException.invalidInputs(this)
            val bitmap =
                clientImage.bitmap ?: throw WorkflowException.runningError(this, "Detect bitmap is null.")
            // The libraries receive a mutable ARGB_8888 copy, not the cached bitmap itself.
            val detectBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            // Locking on faceBachLib keeps each process-then-read sequence from interleaving with
            // other code that locks the same object. faceSceneResult must be read after
            // startAlgorithmProcess.
            synchronized(faceBachLib) {
                faceBachLib.startAlgorithmProcess(detectBitmap)
                val attr = faceBachLib.faceSceneResult

                maskBachLib.startAlgorithmProcess(detectBitmap)
                // 获取口罩遮挡率
                val occlusionProb = maskBachLib.getFaceShieldRate(detectBitmap)

                metadata.headPose = toFace3DNode(attr.face3DAttribute)
                val faceNode = toFaceNode(attr.faceAttribute)
                metadata.faceDetectionResult = faceNode
                // faceNode is the object just stored in metadata, so setting the occlusion rate
                // here updates the cached result too.
                faceNode.occlusionProb = occlusionProb
                metadata.imageScores = toAfterEffectNode(attr.afterEffectAttribute)
                metadata.faceAttributes = toExpressionNode(attr.expressionAttribute)
                metadata.imageQualityScores = toFaceQualityNode(attr.faceQualityAttribute)
            }
        }

        val outputHeadPose = mutableListOf<HeadPose>()
        val outputFaceDetection = mutableListOf<FaceDetectionResult>()
        val outputImageScores = mutableListOf<ImageScores>()
        val outputFaceAttributes = mutableListOf<FaceAttributes>()
        val outputImageQualityScores = mutableListOf<ImageQualityScores>()

        for (image in images) {
            val metadata = cacheManager.getImageMetadata(image)
            // Missing results fall back to default objects, so the five lists stay equal in length
            // and index-aligned with the allPassed images.
            if (!metadata.allPassed) continue

            outputHeadPose += metadata.headPose ?: HeadPose()

            outputFaceDetection += metadata.faceDetectionResult ?: FaceDetectionResult()
            outputImageScores += metadata.imageScores ?: ImageScores()
            outputFaceAttributes += metadata.faceAttributes ?: FaceAttributes()
            outputImageQualityScores += metadata.imageQualityScores ?: ImageQualityScores()
        }

        output0.values = outputHeadPose
        output1.values = outputFaceDetection
        output2.values = outputImageScores
        output3.values = outputFaceAttributes
        output4.values = outputImageQualityScores

        propagateOutputs()

        return true
    }
}
