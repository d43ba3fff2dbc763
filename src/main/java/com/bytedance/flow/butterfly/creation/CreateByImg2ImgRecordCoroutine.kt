package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds an img2img work from a record's effects and template, either from a given image or by
 * uploading the picture named by prompt.
 */
internal class CreateByImg2ImgRecordCoroutine(
    private val image: Image?,
    private val prompt: String?,
    private val model: CreationGenerateViewModel,
    private val record: CreationRecord,
    private val parentWorkId: Long?,
    private val onSuccess: () -> Unit
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        var image = image
        var gender = ""
        try {
            // With no image, prompt is passed as the picture to upload and as the URI for gender
            // lookup; a null prompt becomes "".
            if (image == null) {
                val output = UploadImageUtil.uploadPicture(prompt ?: "", "DressUp")
                image = Image(output, "")
                gender = model.getImageGenderFromUri(prompt ?: "") ?: gender
            } else {
                // Downloads the middle-size image only to detect gender; a null file throws, so no
                // request is sent.
                val file = ImageDownloader.saveImage(getMiddleImageUrl(image))
                    ?: throw IllegalStateException("saveImageViaFresco fail")
                // Gender keeps its empty default when detection returns null.
                gender = model.getImageGenderFromFile(file) ?: gender
            }

            val effectList = EffectsHandler.getPortraitEffectList(
                    record.effects ?: emptyList()
                )
            val request = CreateImg2ImgWorkV2Request(
                scene = CreationScene.EditPage,
                image = image,
                isRegenerate = false,
                effectList = effectList,
                templateId = record.templateId,
                gender = gender,
                needAigcLabel = ProfileFeatures.isAigcLabelEnabled(),
                parent_work_id = parentWorkId
            )
            val response = AigcApiService.createImg2ImgWorkV2Sync(request)
            // Quota refreshes after every returned response, success or not, but not when the call
            // throws.
            CreationQuotaManager.updateQuota()
            // Only status code 0 records the work id and calls onSuccess on the main thread.
            if (response.statusInfo.statusCode == 0) {
                CreationGenerateViewModel.WorkIdRecorder.recordWorkId(response.workId)
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            } else {
                withContext(Dispatchers.Main) {
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
            }
        }
    }
}
