/*
 * Computes a feature vector for each input image and emits the images unchanged on output0, with a
 * parallel list of vectors on output1 where index i belongs to image i. Vectors are cached in each
 * image's metadata held by the image cache manager, so a later evaluation reuses them instead of
 * detecting again. Detection runs only for images whose metadata has both allPassed and
 * qualityPassed set. Every other image gets an empty list.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.graphics.Bitmap

import com.fenleza.bach.sdk.api.BachLib
import com.fenleza.bach.sdk.api.FaceAttribute
import com.bytedance.common.utility.reflect.ReflectUtils
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceFeaturesDetectNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeFaceFeaturesDetectImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    private val verifyBachLib: BachLib,
): FaceFeaturesDetectNodeImpl(comfyNode, workflowContext) {
    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        val images = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        // Returning false here happens before clearOutputs, so outputs from an earlier run stay in
        // place.
        val cacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return false
        clearOutputs()

        val outputValues = mutableListOf<List<Float>>()
        for (image in images) {
            val metaData = cacheManager.getImageMetadata(image)
            val features = metaData.scoreList
            // A non-null scoreList is reused as is, including an empty one stored after a failed
            // detection, so a face that was not found once is not searched for again.
            if (features != null) {
                outputValues.add(features)
            } else if (metaData.allPassed && metaData.qualityPassed) {
                // Returning false here leaves the outputs cleared and not propagated, while any
                // scoreList values already written for earlier images in this loop stay cached.
                val bitmap = metaData.getCurrentClientImage()?.bitmap ?: return false
                // The algorithm receives a new mutable ARGB_8888 copy, not the cached client
                // bitmap.
                val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)

                // getFeatures and faceDetect are reached through reflection
                val getFeaturesMethod = ReflectUtils.findMethod(BachLib::class.java, "getFeatures", null)
                if (getFeaturesMethod != null) {
                    getFeaturesMethod.isAccessible = true
                }
                if (getFeaturesMethod == null) {
                    throw NoSuchMethodError("savePassFrontAlgorithmVector try relflect getFeatures")
                }

                val faceDetectMethod = ReflectUtils.findMethod(BachLib::class.java, "faceDetect", null)
                if (faceDetectMethod != null) {
                    faceDetectMethod.isAccessible = true
                }
                if (faceDetectMethod == null) {
                    throw NoSuchMethodError("savePassFrontAlgorithmVector try relflect faceDetect")
                }

                // The bitmap is handed to the library first, and faceDetect and getFeatures are
                // then invoked on that same instance with no arguments.
                verifyBachLib.startAlgorithmProcess(result)
                val faceAttribute = faceDetectMethod.invoke(verifyBachLib)
                if (faceAttribute is FaceAttribute) {
                    val getFeatures = getFeaturesMethod.invoke(verifyBachLib)
                    // A getFeatures result that is not a List becomes an empty vector, which is
                    // then cached like a real one.
                    val features = (getFeatures as? List<Float>) ?: emptyList()
                    metaData.scoreList = features
                    outputValues.add(features)

                } else {
                    metaData.scoreList = mutableListOf()
                    outputValues.add(mutableListOf())
                }
            } else {
                outputValues.add(mutableListOf())
            }

        }

        output0.values = images
        output1.values = outputValues
        propagateOutputs()
        return true
    }
}
