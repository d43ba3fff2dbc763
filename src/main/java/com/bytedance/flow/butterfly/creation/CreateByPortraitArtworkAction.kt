/*
 * Sends an image-to-image creation request that combines the user's digital avatar with the
 * effects and template of a chosen artwork resource, then reports the outcome through the caller's
 * callbacks. The single suspend invoke builds the request from the constructor fields and calls
 * the RPC synchronously. It then refreshes the creation quota and hands the response to one
 * callback wrapper on the main dispatcher: the record-id wrapper on status 0, the result wrapper
 * on any other status, and the error wrapper when anything throws.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.artwork2.ArtworkBlockIndex
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateIdOrNull
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.news.common.service.manager.a.KtServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two callbacks are never called directly; each one is wrapped together with the response, the
 * artwork or the resource, and run on the main dispatcher.
 */
class CreateByPortraitArtworkAction(
    private val resource: ArtworkResource?,
    private val prompt: String?,
    private val artwork: Artwork?,
    private val isFromTemplate: Boolean,
    private val parentId: Long?,
    private val extraTag: String?,
    private val onRecordId: (Long?) -> Unit,
    private val onFailure: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            // If the service or any link in this chain is missing, the avatar is null and is sent
            // as the request's image as it is.
            val avatar = KtServiceManager.getService(IAISelfShowService::class)?.data?.avatar?.avatar
            // A null resource yields an empty effect list rather than an error.
            val effectRefs = resource?.getEffectsOfResource().orEmpty()
            // When the resource is null or has no template id, every template field falls back to
            // 0. The request then carries either templateId listOf(0) or parentTemplateId 0, and
            // the block lookup runs with 0.
            val request = CreateImg2ImgWorkV2Request(
                scene = CreationScene.EditPageAvatar,
                useDigitalAvatar = true,
                effects = EffectsHandler.getPortraitEffectList(effectRefs, prompt),
                // A template work passes its template id on its own, any other work passes it in the list
                templateId = if (isFromTemplate) null else listOf(resource.getTemplateIdOrNull() ?: 0L),
                parentTemplateId = if (isFromTemplate) resource.getTemplateIdOrNull() ?: 0L else null,
                blockId = ArtworkBlockIndex.findBlockIdByTemplate(resource.getTemplateIdOrNull() ?: 0L),
                srcArtworkId = artwork?.baseInfo?.artworkId,
                image = avatar,
                teaScene = "home-replica_template",
                srcResourceId = resource?.resourceId,
                shareRecordId = parentId,
                recommendFrom = extraTag,
                reqId = artwork?.recInfo?.reqId,
                artworkAuthorId = artwork?.baseInfo?.creator?.userId,
                usingGroup = ProfileFeatures.isEnabled
            )
            val response = AigcApiService.createImg2ImgWorkV2Sync(
                request = request,
            )
            // The quota is refreshed after every returned response, success or failure, but not
            // when the call throws, because control then jumps straight to the catch.
            CreationQuotaManager.updateQuota()

            // Only status code 0 counts as success; any other code goes to the result wrapper
            // along with the artwork and resource.
            if (response.statusInfo.statusCode == 0) {
                // The work id is recorded before the callback is posted; the callback gets the
                // record id, whose progress its caller polls.
                CreationGenerateViewModel.postCreationEvent(response.workId)
                withContext(Dispatchers.Main) {
                    PortraitRecordIdCallback(onRecordId, response).runInScope()
                }
            } else {
                withContext(Dispatchers.Main) {
                    PortraitResultCallback(onFailure, response, artwork, resource).runInScope()
                }
            }
        } catch (e: Exception) {
            // This also catches exceptions raised while building the request and any exception
            // thrown inside the success or failure withContext blocks, so both paths can end here.
            withContext(Dispatchers.Main) {
                PortraitErrorCallback(onFailure, resource, artwork).runInScope()
            }
        }
    }
}
