/*
 * Re-creates a record's image with a new prompt and then reloads the list. The request reuses the
 * record's work, avatar choice, image and first template, and EffectsHandler swaps the prompt into
 * the first effect. Quota updates after every response; a non-zero status throws StatusThrowable
 * before the reset.
 */
package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.EffectsHandler
import com.bytedance.flow.butterfly.status.StatusThrowable
import kotlinx.coroutines.delay

class RequestNewPromptCallBody(
    private val record: CreationRecord,
    private val prompt: RecordHistoryPromptData,
    private val text: String,
    private val model: RecordHistoryViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val request = CreateImg2ImgWorkV2Request(
            workId = record.workId,//作品id
            useDigitalAvatar = record.useDigitalAvatar,//使用数字人或自定义人
            image = record.image,
            scene = CreationScene.EditPageAvatar,//编辑页换装场景
            templateId = listOf(record.templateId?.firstOrNull() ?: 0),//模板id
            teaScene = text,
            effects = EffectsHandler.changeFirstEffectWithNewPrompt(
                record.effects ?: emptyList(),
                prompt.newPrompt
            )
        )
        val resp = AigcApiService.createImg2ImgWorkV2Sync(request)
        CreationQuotaManager.updateQuota()
        if (resp.statusInfo.statusCode != 0) {
            throw StatusThrowable(resp.statusInfo)
        }
        // Waits one second after success before resetList reloads the records.
        delay(1000L)
        model.resetList()
    }
}
