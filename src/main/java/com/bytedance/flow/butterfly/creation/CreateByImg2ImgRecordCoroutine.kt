/*
 * Creates an image-to-image work for an existing record: it settles which image to send, reads a
 * gender hint from that picture, builds the request from the record's effects and template, calls
 * the API synchronously, and then refreshes the creation quota. Any exception along this path ends
 * the method early.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl

/**
 * Builds an img2img work from a record's effects and template, either from a given image or by
 * uploading the picture named by prompt. Gives the server's answer, or null when the request could
 * not be made; the caller handles its status.
 */
internal class CreateByImg2ImgRecordCoroutine(
    private val image: Image?,
    private val prompt: String?,
    private val model: CreationGenerateViewModel,
    private val record: CreationRecord,
    private val parentWorkId: Long?,
) {
    suspend fun request(): CreateImg2ImgWorkV2Response? {
        // This local copy shadows the constructor property, so an uploaded image can replace a
        // null one without touching the field.
        var image = image
        // Stays empty whenever a gender lookup returns null, and the request is still sent with
        // it.
        var gender = ""
        try {
            if (image == null) {
                val output = UploadImageUtil.uploadPicture(prompt ?: "", "DressUp")
                // A null or empty upload result is thrown so that the catch below turns it into a
                // null return.
                if (output.isNullOrEmpty()) throw IllegalStateException("uploadPicture fail")
                image = Image(output, "")
                gender = model.getImageGenderFromUri(prompt ?: "") ?: gender
            } else {
                // The given image is saved locally at its middle-size URL only so that a gender
                // can be read from the file.
                val file = ImageDownloader.saveImage(image.getMiddleImageUrl())
                    ?: throw IllegalStateException("saveImageViaFresco fail")
                gender = model.getImageGenderFromFile(file) ?: gender
            }

            val effectList = EffectsHandler.getPortraitEffectList(
                    record.effects ?: emptyList()
                )
            val request = CreateImg2ImgWorkV2Request(
                scene = CreationScene.EditPage,
                image = image,
                useDigitalAvatar = false,
                effects = effectList,
                templateId = record.templateId,
                gender = gender,
                usingGroup = ProfileFeatures.isEnabled,
                shareRecordId = parentWorkId
            )
            val response = AigcApiService.createImg2ImgWorkV2Sync(request)
            // Runs only when the API call returned without throwing.
            CreationQuotaManager.updateQuota()
            return response
        } catch (e: Exception) {
            return null
        }
    }
}
