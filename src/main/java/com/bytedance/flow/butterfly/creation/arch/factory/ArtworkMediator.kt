/*
 * Turns reuse of an existing artwork into a creation request. Each time data is assigned, it picks
 * an inner factory based on the artwork's type, and request building, effect fetching and template
 * info are then forwarded to that factory. The data setter is the only place the delegate is
 * assigned, so data must be set before these calls return anything besides their fallbacks. A
 * portrait artwork gets a group-photo delegate only when the new first effect is a group-photo
 * effect. A group-photo artwork always gets one, and its scene marks whether the prompt was
 * edited.
 */
package com.bytedance.flow.butterfly.creation.arch.factory

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectType

import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.input.InputImage
import com.bytedance.flow.butterfly.creation.arch.input.ReuseInputParams
import com.bytedance.flow.butterfly.creation.arch.scene.ArtworkFeedStrategy
import com.bytedance.flow.butterfly.creation.arch.scene.FeedStrategy
import com.bytedance.flow.butterfly.creation.extension.getArtworkType

class ArtworkMediator(
    private val artwork: ArtworkResource?,
    initialData: ReuseInputParams?,
    data: ReuseInputParams?,
    scene: FeedStrategy<*>?,
    extraMap: Map<String, String>
) : CreationRequestFactory<ReuseInputParams>(initialData, data, scene, extraMap) {

    /**
     * Holds the factory chosen by the data setter and stays null until a matching assignment;
     * assigning data for other artwork types leaves the previous value in place.
     */
    private var delegate: CreationRequestFactory<*>? = null

    fun getArtworkResource() = artwork

    override suspend fun fetchEffects() = delegate?.fetchEffects() ?: emptyList()

    /**
     * Always reports completion without ever calling onProgress.
     */
    override suspend fun animateProgress(onProgress: (Int) -> Unit): Boolean = true

    override var data: ReuseInputParams?
        get() = super.data
        set(d) {
        // Stored before branching because the data reads below go through the getter, which
        // returns super.data.
        super.data = d
        when (artwork?.getArtworkType()) {
            ArtworkType.Portrait -> {
                val originalEffect = d?.effectList?.firstOrNull()
                // Only the first effect decides, so an empty or null effect list clears the
                // delegate just like a non-group effect.
                if (originalEffect?.type == EffectType.GroupPhoto) {
                    // 从人物到合照，需要把人物照片传进去
                    delegate = GroupPhotoRequestFactory(
                        initialData = null,
                        data = GroupPhotoInputParams(
                            coCreatorInfo = null,
                            referImage = InputImage(artwork?.imageResource?.renderingImages?.firstOrNull(), null, null),
                            prompts = data?.prompts,
                            themeId = null,
                            effectList = d?.effectList,
                            bizScene = BizScene.GroupPhoto_WithOther,
                        ),
                        scene = scene,
                        extras = extras
                    )
                } else {
                    delegate = null
                }
            }
            ArtworkType.GroupPhoto -> {
                // Compares the first prompt's content before and after. For example, "a cat" then
                // "a cat" gives GroupPhoto_Reuse, "a cat" then "a dog" gives GroupPhoto_ReuseEdit,
                // and both missing compares "" with "" as unedited.
                val originalPrompt = initialData?.prompts?.firstOrNull()?.content ?: ""
                val newPrompt = data?.prompts?.firstOrNull()?.content ?: ""
                val isEdit = originalPrompt != newPrompt

                // Both parameter sets take reference images from the new data's first effect, so
                // they differ only in prompts, effect list and scene.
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

    /**
     * Returns null while no delegate is set, for example for a portrait reuse whose first effect
     * is not a group photo.
     */
    override fun createBaseRequest(): CreateImg2ImgWorkV2Request? {
        return delegate?.createBaseRequest()
    }

    override fun getTemplateIdInfo(): ArtworkFeedStrategy.TemplateIdInfoType {
        // Falls back to NULL when no delegate has been chosen.
        return delegate?.getTemplateIdInfo() ?: ArtworkFeedStrategy.TemplateIdInfoType.NULL
    }
}
