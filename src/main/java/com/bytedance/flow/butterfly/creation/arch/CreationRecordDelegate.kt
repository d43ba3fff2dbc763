/*
 * Turns a creation record and its image wrapper into a RecordMediator stored as creationState,
 * then reads that state back to build reuse inputs and notification image URLs. applyResult passes
 * straight to bindCreationRecord. loadCreationData only gets effects after a RecordMediator has
 * been bound.
 */
package com.bytedance.flow.butterfly.creation.arch

import androidx.fragment.app.FragmentActivity
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.prompt.kotlin.Prompt
import com.bytedance.flow.butterfly.creation.arch.factory.RecordMediator
import com.bytedance.flow.butterfly.creation.arch.input.CreationImageWrapper
import com.bytedance.flow.butterfly.creation.arch.input.ReuseInputParams
import com.bytedance.flow.butterfly.creation.arch.scene.RecordFeedStrategy
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.utils.getMiddleOrFallbackUrl
import com.bytedance.news.common.service.manager.ext.ServiceLocator

internal class CreationRecordDelegate(activity: FragmentActivity) :
    AbsEditionAndCreationDelegate<CreationImageWrapper, CreationRecord>(activity) {

    override fun applyResult(result0: CreationImageWrapper, result1: CreationRecord) {
        bindCreationRecord(result0, result1)
    }

    override suspend fun loadCreationData(extraText: String?): ReuseInputParams {
        // If creationState is null or not a RecordMediator, record is null and the returned
        // effects are null.
        val record = (creationState as? RecordMediator)?.getCreationRecord()
        // A non-null extraText is trimmed and replaces the stored prompts (" cat " becomes
        // [Prompt("cat")]). This holds even when it trims to empty. Only a null extraText falls
        // back to creationState's prompts.
        return ReuseInputParams(
            extraText?.let { listOf(Prompt(it.trim())) } ?: creationState?.data?.prompts,
            record?.effects
        )
    }

    fun bindCreationRecord(
        creationImageViewData: CreationImageWrapper?,
        creationRecord: CreationRecord?
    ) {
        val effects = creationRecord?.effects
        // Prompts come from the first effect only, so they are null when there are no effects.
        val prompts = effects?.firstOrNull()?.prompts
        val currentData = ReuseInputParams(prompts, effects)
        val mediator = RecordMediator(
            creationRecord,
            currentData,
            currentData.copy(),
            RecordFeedStrategy(creationImageViewData, creationRecord),
            emptyMap()
        )
        creationState = mediator
    }

    override fun getNotifyTexts(): Pair<String, String> {
        // Each missing link (service, data, avatar) ends in an empty string, not null.
        val faceImageUrl =
            ServiceLocator.get(IAISelfShowService::class)?.data?.avatar?.avatar?.getMiddleOrFallbackUrl()
                .orEmpty()
        val imageUrl = userInfo?.avatar?.getMiddleOrFallbackUrl().orEmpty()
        // First is the self-show avatar URL, second the current user's avatar URL.
        return Pair(faceImageUrl, imageUrl)
    }
}
