/*
 * Creates a digital avatar from images the user picked, using one of two backends chosen by a
 * debug flag in the workflow context. realEvaluate clears the outputs and blocks on one of two
 * suspend helpers. Each helper keeps only images whose cached metadata passed every check, builds
 * a request and calls the backend synchronously. It reports the raw response, or nulls on failure,
 * through the optional callback, and returns true only for status code 0. Only the Picasso path
 * writes an output, the returned task id.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUploadType
import butterfly.api.aigc.digital_avatar.kotlin.Preprocess
import butterfly.api.aigc.digital_avatar.kotlin.RawUploadInfo
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.picasso.api.service.PicassoApiService
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.CreateDigitAvatarNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.getContextValue
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.rpc.model.kotlin.HamletTestOPRequest
import com.bytedance.rpc.model.kotlin.HamletTestOPResponse
import com.bytedance.rpc.model.kotlin.HamletTestTaskType
import kotlinx.coroutines.runBlocking

class BFClientNodeCreateDigitAvatarImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext,
    private val responseCallback: ((CreateDigitalAvatarResponse?, HamletTestOPResponse?) -> Unit)? = null
) : CreateDigitAvatarNode(comfyNode, workflowContext) {

    private suspend fun createDigitAvatarAsOnlineVersion(): Boolean {
        // Missing inputs throw here, while the Picasso path returns false for the same case.
        val imagesList = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val ageList = input1.values ?: throw WorkflowException.invalidInput(this, input1)
        val gender = input2.values?.getOrNull(0) ?: throw WorkflowException.invalidInput(this, input2)
        val beautify = input3.values ?: throw WorkflowException.invalidInput(this, input3)
        // With no selection every image is used, so three images give the indices [0, 1, 2]. Each
        // index must be valid for the image, age and beautify lists alike.
        val selectedIndexList = (input4.values ?: List(imagesList.size) { it })
        val selectedAges = selectedIndexList.map { ageList[it] }
        val selectedImages = selectedIndexList.map { imagesList[it] }
        val selectedBeautifyList = selectedIndexList.map { beautify[it] }

        val urlList = mutableListOf<String>()
        val preprocesses = mutableListOf<Preprocess>()

        // Without an ImageCacheManager the node reports failure instead of throwing.
        val imageCacheNode = workflowContext.get(ImageCacheManager::class.java) ?: return false
        val rawUploadInfos = mutableListOf<RawUploadInfo>()
        (0 until selectedImages.size).forEach { index ->
            val image = selectedImages[index]
            val imageCache = imageCacheNode.getImageMetadata(image)
            if (image.url.isNotEmpty() && imageCache.allPassed && imageCache.qualityPassed) {
                // The age-list entry is matched by uniqueId against the cached metadata, not by
                // position. If nothing matches, return@forEach skips only this image.
                val newImage = selectedAges.find { item ->
                    (item as ClientImageExt).uniqueId == imageCache.uniqueId
                } ?: return@forEach
                if (newImage.url.isNotEmpty()) {
                    // The three lists are filled together, so entry i of each describes the same
                    // image.
                    urlList.add(image.url)
                    val beautifyValue = selectedBeautifyList[index]
                    preprocesses.add(Preprocess(beautifyValue))
                    // The age comes from the cached face attributes and may be null, which passes
                    // null to RawUploadInfo.
                    val age = imageCache.faceAttributes?.age
                    rawUploadInfos.add(
                        RawUploadInfo(
                            newImage.url,
                            (newImage as? ClientImageExt)?.uri?.toString(),
                            true,
                            age?.toDouble()
                        )
                    )
                }
            }
        }
        return try {
            val response = CreateDigitalAvatarRequest(
                uploadType = DigitalAvatarUploadType.Image,
                resources = urlList,
                gender = gender,
                preprocess = preprocesses,
                rawUploadInfos = rawUploadInfos
            ).let {
                AigcApiService.createDigitalAvatarSync(it)
            }
            responseCallback?.invoke(response, null)
            // Any non-zero status counts as failure, but the response has already gone to the
            // callback.
            response.statusInfo.statusCode == 0
        } catch (e: Exception) {
            // The callback is told about the failure before the exception is wrapped with code 100
            // and rethrown.
            responseCallback?.invoke(null, null)
            throw WorkflowException(100, "CreateDigitalAvatar Node error", e)
        }
    }

    private suspend fun createDigitAvatarAsPicassoVersion(): Boolean {
        val modelName = widget0.value ?: return false
        val imagesList = input0.values ?: return false
        input1.values
        val gender = input2.values?.getOrNull(0) ?: return false
        val beautify = input3.values ?: return false
        val selectedIndexList = (input4.values ?: List(imagesList.size) { it })
        val selectedImages = selectedIndexList.map { imagesList[it] }
        val selectedBeautifyList = selectedIndexList.map { beautify[it] }

        val urlList = mutableListOf<String>()

        val imageCacheNode = workflowContext.get(ImageCacheManager::class.java) ?: return false
        val preprocesses = mutableListOf<Preprocess>()
        (0 until selectedImages.size).forEach { index ->
            val image = selectedImages[index]
            val imageCache = imageCacheNode.getImageMetadata(image)
            // Only the URL and beautify flag are collected here; age data and raw upload info are
            // not sent on this path.
            if (image.url.isNotEmpty() && imageCache.allPassed && imageCache.qualityPassed) {
                urlList.add(image.url)
                val beautifyValue = selectedBeautifyList[index]
                preprocesses.add(Preprocess(beautifyValue))
            }
        }
        val request = HamletTestOPRequest(
            taskType = HamletTestTaskType.CreateModel,
            model = "",
            images = urlList,
            gender = gender,
            modelVersion = modelName.toInt(),
            prompt = "",
            bizId = "",
            accessKey = "",
        )
        try {
            val response = PicassoApiService.hamletTestOPSync(request)
            // A missing task id becomes an empty string, so the output always holds exactly one
            // element after a successful call.
            output0.values = mutableListOf(response.taskId ?: "")
            propagateOutputs()
            responseCallback?.invoke(null, response)
            return response.statusInfo.statusCode == 0
        } catch (e: Exception) {
            responseCallback?.invoke(null, null)
            throw WorkflowException(100, "CreateDigitalAvatar Node error", e)
        }
    }

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageData2>,
        input2: NodeInput<String>,
        input3: NodeInput<Boolean>,
        input4: NodeInput<Int>,
        widget0: NamedValue<String>,
    ): Boolean {
        // Clearing first means the online path, which sets no outputs, propagates an empty result.
        clearOutputs()
        val context = workflowContext as WorkflowContext
        // Only a stored Boolean true selects the Picasso path; a missing key or any other value
        // selects the online path.
        val debugValue = context.getContextValue("key_is_debug_mode") == true
        // runBlocking blocks the calling thread until the chosen backend call returns or throws.
        return runBlocking {
            if (debugValue) {
                // 调用 Picasso 内部版
                createDigitAvatarAsPicassoVersion()
            } else {
                // 调用 Butterfly 端生数字分身
                createDigitAvatarAsOnlineVersion()
            }
        }.also {
            // This propagates again after either path. The Picasso path has already done this
            // once, and on an exception this step is skipped.
            propagateOutputs()
        }
    }
}
