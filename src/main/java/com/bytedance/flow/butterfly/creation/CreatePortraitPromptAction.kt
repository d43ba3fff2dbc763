/*
 * Sends a text-driven portrait creation request built from the user's digital avatar and a
 * free-text prompt, optionally guided by a reference image. invoke builds a reference-image list
 * and wraps the prompt in an EffectRef based on the first configured TxtPortrait effect. It then
 * calls the RPC synchronously, refreshes the quota, and calls onSuccess or onFailure on the main
 * dispatcher. There is no try/catch, so any exception propagates to the caller and neither
 * callback runs.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.effect.kotlin.EffectOperate
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.effect.kotlin.TabType
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.news.common.service.manager.a.KtServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreatePortraitPromptAction(
    private val referImage: AvatarReferImage?,
    private val prompt: String,
    private val sourceId: Long?,
    private val sceneTag: String?,
    private val reqTag: String?,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) {
    suspend operator fun invoke() {
        // A reference image is sent only when both referImage and its image are non-null;
        // otherwise the list is empty.
        val referenceImages = referImage?.image?.let {
            // Face info is attached only for a non-empty avatar list. A null or empty list sends
            // just the image and degree.
            val referenceImage = if (referImage.avatar.isNullOrEmpty()) {
                ReferenceImage(image = referImage.image, degree = referImage.degree)
            } else {
                ReferenceImage(
                    image = referImage.image,
                    degree = referImage.degree,
                    faceInfo = FaceInfoHelper.createFaceInfo(avatars = referImage.avatar?.toMutableList())
                )
            }
            listOf(referenceImage)
        }.orEmpty()
        // With no TxtPortrait effect available, invoke returns silently: no request is sent, the
        // quota is not refreshed and no callback runs.
        val effect = EffectProvider.getEffectMap()[EffectType.TxtPortrait]?.getOrNull(index = 0) ?: return
        // The prompt is placed in this effect and is also passed separately to
        // getPortraitEffectList; sourceId becomes the theme id.
        val effectPrompt = EffectRef(
            id = effect.id,
            type = effect.type,
            name = effect.name,
            prompts = listOf(Prompt(content = prompt)),
            operate = EffectOperate.Append,
            tabType = TabType.WithoutTab,
            referenceImages = referenceImages,
            themeId = sourceId
        )

        val request = CreateImg2ImgWorkV2Request(
            scene = CreationScene.EditPageAvatar,
            useDigitalAvatar = true,
            effects = EffectsHandler.getPortraitEffectList(listOf(effectPrompt), prompt),
            image = KtServiceManager.getService(IAISelfShowService::class)?.data?.avatar?.avatar,
            teaScene = "prompt_edit_2-replica",
            enterMethod = sceneTag,
            pageName = reqTag,
            usingGroup = ProfileFeatures.isEnabled
        )
        val rsp = AigcApiService.createImg2ImgWorkV2Sync(request = request)
        CreationQuotaManager.updateQuota()

        if (rsp.statusInfo.statusCode == 0) {
            // The work id is posted before onSuccess runs.
            CreationGenerateViewModel.postCreationEvent(rsp.workId)
            withContext(Dispatchers.Main) { onSuccess?.invoke() }
        } else {
            // onFailure runs on the main dispatcher first; the status handling and error report
            // then run back on the calling dispatcher.
            withContext(Dispatchers.Main) { onFailure?.invoke() }
            rsp.statusInfo.handleStatusInfo()
            ImageGenErrorReporter.reportImageGenError(rsp.statusInfo.statusCode)
        }
    }
}
