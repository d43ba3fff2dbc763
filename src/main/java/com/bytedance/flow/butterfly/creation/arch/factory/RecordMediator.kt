/*
 * Turns reuse of a stored creation record into a creation request. Each assignment of data builds
 * a group-photo factory when the record is a group photo, and request building, effect fetching
 * and template info are forwarded to it. Until that happens, or for any other record type, calls
 * fall back to null, an empty list or TemplateIdInfoType.NULL, and progress animation just returns
 * true.
 */
package com.bytedance.flow.butterfly.creation.arch.factory

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.common.effect.kotlin.BizScene

import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.input.InputImage
import com.bytedance.flow.butterfly.creation.arch.input.ReuseInputParams
import com.bytedance.flow.butterfly.creation.arch.scene.ArtworkFeedStrategy
import com.bytedance.flow.butterfly.creation.arch.scene.FeedStrategy

class RecordMediator(
    private val record: CreationRecord?,
    initialData: ReuseInputParams?,
    data: ReuseInputParams?,
    scene: FeedStrategy<*>?,
    extraMap: Map<String, String>
) : CreationRequestFactory<ReuseInputParams>(initialData, data, scene, extraMap) {
    /**
     * Assigned only in the group-photo branch of the data setter, so it stays null for every other
     * record type.
     */
    private var delegate: CreationRequestFactory<*>? = null

    fun getCreationRecord() = record

    override suspend fun fetchEffects() = delegate?.fetchEffects() ?: emptyList()
    override suspend fun animateProgress(onProgress: (Int) -> Unit): Boolean = true

    override var data: ReuseInputParams?
        get() = super.data
        set(d) {
        // Stored first so that data, read through the getter below, already holds the new value.
        super.data = d
        when (record?.recordType) {
            RecordType.GroupPhoto -> {
                val originalPrompt = initialData?.prompts?.firstOrNull()?.content ?: ""
                // A missing new prompt defaults to "" like originalPrompt, so isEdit is false
                // when both sides lack prompts.
                val newPrompt = data?.prompts?.firstOrNull()?.content ?: ""
                // A differing prompt selects GroupPhoto_ReuseEdit; for example, "sunset" before
                // and "sunset at sea" after counts as edited.
                val isEdit = originalPrompt != newPrompt

                // The initial parameters keep the record's original prompts and effects with no
                // scene. Reference images for both parameter sets come from the new data's first
                // effect.
                delegate = GroupPhotoRequestFactory(
                    initialData = GroupPhotoInputParams(
                        coCreatorInfo = null,
                        referImage = InputImage(null, null, d?.effectList?.firstOrNull()?.referenceImages),
                        prompts = initialData?.prompts,
                        themeId = null,
                        effectList = initialData?.effectList,
                        bizScene = null,
                    ),
                    data = GroupPhotoInputParams(
                        coCreatorInfo = null,
                        referImage = InputImage(null, null, d?.effectList?.firstOrNull()?.referenceImages),
                        prompts = data?.prompts,
                        themeId = null,
                        effectList = d?.effectList,
                        bizScene = if (isEdit) BizScene.GroupPhoto_ReuseEdit else BizScene.GroupPhoto_Reuse,
                    ),
                    scene = scene,
                    extras = extras
                )
            }
            else -> {}
        }
    }

    override fun createBaseRequest(): CreateImg2ImgWorkV2Request? {
        // Returns null until data has been assigned for a group-photo record.
        return delegate?.createBaseRequest()
    }

    override fun getTemplateIdInfo(): ArtworkFeedStrategy.TemplateIdInfoType {
        return delegate?.getTemplateIdInfo() ?: ArtworkFeedStrategy.TemplateIdInfoType.NULL
    }

}
