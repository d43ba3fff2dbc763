/*
 * Starts an image-to-image creation on the IO dispatcher. It takes the source image from the
 * picked CreationImage, or uploads the local uri when none is picked. It then works out the image
 * gender, builds a CreateImg2ImgWorkV2Request from the resource, artwork and flags, and sends it
 * synchronously. Each outcome, whether upload failure, success, error status or exception, goes to
 * an ImgToImgArtworkCoroutine helper that runs on the main dispatcher and receives onSuccess or
 * onFailure.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateIdOrNull
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun createByImgToImgArtworkTask(
    viewModelScope: CoroutineScope,
    refId: CreationImage?,
    uri: String?,
    viewModel: CreationGenerateViewModel,
    resource: ArtworkResource? = null,
    openSource: String? = null,
    artwork: Artwork? = null,
    forEdit: Boolean = false,
    recordId: Long? = null,
    sourceFrom: String? = null,
    onFailure: () -> Unit,
    onSuccess: (Long?) -> Unit,
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            // Without a picked image, the local picture is uploaded and used as the source image
            val image = if (refId != null) refId.img else run {
                // A null uri is uploaded as an empty string, and an empty upload URL is treated as
                // a failure.
                val cloudUrl = UploadImageUtil.uploadPicture(uri ?: "", sceneForMonitor = "DressUp")
                if (cloudUrl.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        ImgToImgArtworkCoroutine1(onFailure, resource, artwork).runWithScope(this)
                    }
                    // Ends the coroutine after the failure path, so no request is sent and no
                    // quota refresh happens.
                    return@launch
                }
                Image(cloudUrl, "")
            }
            var imageGender = ""
            // Only one of these two blocks runs. With no picked image, the gender comes from the
            // local uri. Otherwise it comes from a downloaded copy of the picked image's
            // middle-size URL. A null gender becomes an empty string either way.
            refId ?: run {
                //退化一下逻辑，原图判断使用选择图的性别
                imageGender = viewModel.getImageGenderFromUri(uri ?: "") ?: ""
            }
            refId?.let {
                //原始逻辑判断性别
                val imageUrl = image.getMiddleImageUrl()
                // If the image cannot be saved, error throws and the catch below takes the failure
                // path.
                val targetFile = ImageDownloader.saveImage(imageUrl)
                    ?: error("saveImageViaFresco fail")
                imageGender = viewModel.getImageGenderFromFile(targetFile) ?: ""
            }

            // 获取预设的特效列表列表
            val effects = resource?.getEffectsOfResource() ?: listOf()
            // The resource's effects, or an empty list when resource is null, are converted by
            // EffectsHandler together with openSource before going into the request.
            val parseEffects = EffectsHandler.getPortraitEffectList(effects, openSource)

            val artworkId = artwork?.baseInfo?.artworkId
            // forEdit decides which template field is filled. With forEdit false and template id
            // 42, templateId is [42] and parentTemplateId is null. With forEdit true, templateId
            // is null and parentTemplateId is 42. A missing template id becomes 0L here and in the
            // block id lookup.
            val request: CreateImg2ImgWorkV2Request = CreateImg2ImgWorkV2Request(
                scene = CreationScene.EditPageAvatar,
                image = image,
                useDigitalAvatar = false,
                effects = parseEffects,
                templateId = if (forEdit) null else listOf(resource.getTemplateIdOrNull() ?: 0L),
                parentTemplateId = if (forEdit) (resource.getTemplateIdOrNull() ?: 0L) else null,
                srcArtworkId = artworkId,
                srcResourceId = resource?.resourceId,
                srcImageId = refId?.imgId,
                teaScene = "home-replica_template",
                shareRecordId = recordId,
                blockId = ArtworkBlockIndex.findBlockIdByTemplate(resource.getTemplateIdOrNull() ?: 0L),
                recommendFrom = sourceFrom,
                reqId = artwork?.recInfo?.reqId,
                artworkAuthorId = artwork?.baseInfo?.creator?.userId,
                gender = imageGender,
                usingGroup = if (ProfileFeatures.isEnabled) true else false
            )
            // This call blocks, which is why the whole task runs on Dispatchers.IO.
            val response = AigcApiService.createImg2ImgWorkV2Sync(request)
            // The quota is refreshed after any returned response, whatever its status. It is
            // skipped when the request throws.
            CreationQuotaManager.updateQuota()
            // Status code 0 is the only success. The work id is posted as a creation event before
            // the success helper runs.
            if (response.statusInfo.statusCode == 0) {
                CreationGenerateViewModel.postCreationEvent(response.workId)
                withContext(Dispatchers.Main) {
                    ImgToImgArtworkCoroutine2(onSuccess, response).runWithScope(this)
                }
            } else {
                withContext(Dispatchers.Main) {
                    ImgToImgArtworkCoroutine3(onFailure, response, artwork, resource).runWithScope(this)
                }
            }
        } catch (exception: Exception) {
            withContext(Dispatchers.Main) {
                ImgToImgArtworkCoroutine4(onFailure, resource, artwork).runWithScope(this)
            }
        }
    }
}
