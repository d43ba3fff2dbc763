/*
 * Turns a creation record and its effect refs into an image-to-image work with a single
 * synchronous request. The request uses the avatar from IAISelfShowService when one is present.
 * After a response, the quota is refreshed and the status code picks the path. A code of 0 posts a
 * creation event and calls onSuccess. Any other code calls onFailure and passes the status to the
 * handlers and the error reporter. A thrown exception calls onFailure and shows a toast.
 * generate() suspends, so it must be called from a coroutine.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.effect.kotlin.EffectRef
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.dispatchStatus
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PortraitRecordGeneration(
    private val effectRefs: List<EffectRef>,
    private val record: CreationRecord,
    private val sourceId: Long?,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) {
    suspend fun generate() {
        try {
            val effectList = EffectsHandler.getPortraitEffectList(effectRefs)
            // If the service, its data or the avatar is missing, this is null and the request is
            // sent with no image.
            val avatar = ServiceLocator.get(IAISelfShowService::class)?.data?.avatar
            val response = AigcApiService.createImg2ImgWorkV2Sync(
                CreateImg2ImgWorkV2Request(
                    image = avatar?.avatar,
                    useDigitalAvatar = record.useDigitalAvatar,
                    scene = CreationScene.EditPageAvatar,
                    effects = effectList,
                    templateId = record.templateId,
                    shareRecordId = sourceId,
                    usingGroup = ProfileFeatures.isEnabled
                )
            )
            // The quota is refreshed after every response that returns, whatever its status, but
            // not when the request throws.
            CreationQuotaManager.updateQuota()
            // Only 0 counts as success; for example, a code of 1 takes the failure branch.
            if (response.statusInfo.statusCode == 0) {
                CreationGenerateViewModel.postCreationEvent(response.workId)
                withContext(Dispatchers.Main) { onSuccess() }
            } else withContext(Dispatchers.Main) {
                onFailure()
                response.statusInfo.handleStatusInfo()
                response.statusInfo.dispatchStatus()
                ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onFailure()
                TuxToaster.LegacyToast.show(DisplayUtils.appContext.getString(ResourceIds.StringIds.creation_failed))
            }
        }
    }
}
