/*
 * Builds a new image-to-image creation from an existing record with its first effect rewritten for
 * a new prompt, then reports the result through one of two callbacks on the main thread. invoke
 * sends the request synchronously, refreshes quota, and on status code 0 posts a creation event
 * and passes the work id to onIdReady. A nonzero status or any thrown exception leads to onFailure
 * instead.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateByTextRecordCoroutine(
    private val record: CreationRecord,
    private val prompt: String?,
    private val fromTemplate: Boolean,
    private val recordWorkId: Long?,
    private val onIdReady: (Long?) -> Unit,
    private val onFailure: () -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val changedEffects = EffectsHandler.changeFirstEffectWithNewPrompt(
                record.effects ?: emptyList(),
                prompt
            )
            val sceneId = CreationScene.EditPageAvatar
            // When fromTemplate is true, templateId is sent as null and the first element of
            // record.templateId goes into parentTemplateId; otherwise record.templateId is sent
            // unchanged and parentTemplateId is null.
            val result = AigcApiService.createImg2ImgWorkV2Sync(
                request = CreateImg2ImgWorkV2Request(
                    effects = changedEffects,
                    useDigitalAvatar = false,
                    templateId = if (fromTemplate) null else record.templateId,
                    parentTemplateId = if (fromTemplate && record.templateId != null) record.templateId?.firstOrNull() else null,
                    scene = sceneId,
                    teaScene = "home-replica_template",
                    shareRecordId = recordWorkId
                )
            )
            // Quota is refreshed whenever the request returns, whatever its status code; an
            // exception thrown by the request skips this step.
            CreationQuotaManager.updateQuota()
            if (result.statusInfo.statusCode == 0) {
                CreationGenerateViewModel.postCreationEvent(result.workId)

                withContext(Dispatchers.Main) {
                    onIdReady(result.workId)
                }

            } else {
                withContext(Dispatchers.Main) {
                    onFailure()
                }

            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onFailure()
            }
        }
    }
}
