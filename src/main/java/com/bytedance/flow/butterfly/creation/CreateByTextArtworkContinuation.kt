/*
 * Builds an image-to-image creation request from an artwork resource and a new prompt, sends it,
 * and hands the outcome to the caller's callbacks on the main thread. On success it posts the new
 * work id and passes back the record id. A nonzero status or any thrown exception calls onFailure
 * and shows the user an error.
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
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showReuseErrorNotification
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.util2.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two callbacks are the only way results leave this class, and every call to them is wrapped
 * in withContext(Dispatchers.Main).
 */
class CreateByTextArtworkContinuation(
    private val resource: ArtworkResource?,
    private val prompt: String?,
    private val artwork: Artwork?,
    private val useTemplate: Boolean,
    private val recordId: Long?,
    private val sourceTag: String?,
    private val onRecordId: (Long?) -> Unit,
    private val onFailure: () -> Unit
) {

    suspend fun runSuspend() {
        try {
            // Replaces the prompt in the first of the resource's effects. With no resource, the
            // list passed in is empty.
            val effects = EffectsHandler.changeFirstEffectWithNewPrompt(
                resource?.getEffectsOfResource() ?: emptyList(),
                prompt
            )
            // useTemplate picks which template field is filled. When true, the template id goes
            // into parentTemplateId and templateId is null. When false, it goes into templateId as
            // a one-element list. A missing id becomes 0 in every field, for example listOf(0L),
            // and that 0 is also used for the block lookup.
            val request = CreateImg2ImgWorkV2Request(
                effects = effects,
                srcArtworkId = artwork?.baseInfo?.artworkId,
                scene = CreationScene.EditPageAvatar,
                useDigitalAvatar = false,
                templateId = if (useTemplate) null else listOf(resource.getTemplateIdOrNull() ?: 0L),
                parentTemplateId = if (useTemplate) resource.getTemplateIdOrNull() ?: 0L else null,
                blockId = ArtworkBlockIndex.findBlockIdByTemplate(resource.getTemplateIdOrNull() ?: 0L),
                srcResourceId = resource?.resourceId,
                teaScene = "home-replica_template",
                shareRecordId = recordId,
                recommendFrom = sourceTag,
                reqId = artwork?.recInfo?.reqId,
                artworkAuthorId = artwork?.baseInfo?.creator?.userId,
                usingGroup = ProfileFeatures.isEnabled,
            )
            // The callbacks below switch to Dispatchers.Main explicitly, because this code does
            // not assume it is already running there.
            val response = AigcApiService.createImg2ImgWorkV2Sync(request)
            // Runs after every reply, whether it succeeded or failed, but is skipped if the call
            // throws.
            CreationQuotaManager.updateQuota()
            // A status code of 0 means success. Any other value takes the failure path.
            if (response.statusInfo.statusCode == 0) {
                CreationGenerateViewModel.postCreationEvent(response.workId)
                withContext(Dispatchers.Main) {
                    onRecordId(response.recordId)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // onFailure runs before the status is shown and reported, so the caller's
                    // state is reset first.
                    onFailure()
                    response.statusInfo.handleStatusInfo(
                        enableToast = true,
                        reuseArtwork = artwork,
                        resource = resource
                    )
                    ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
                }
            }
        } catch (e: Exception) {
            // Catches exceptions from building the request, from the call, from the quota refresh
            // and from the callbacks alike. It replaces each of them with the generic
            // generateFailed notice.
            withContext(Dispatchers.Main) {
                onFailure()
                showReuseErrorNotification(
                    resource,
                    artwork,
                    DisplayUtils.appContext.getString(ResourceIds.StringIds.generateFailed),
                    -1
                )
            }
        }
    }
}
