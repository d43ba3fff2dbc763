/*
 * Builds group-photo image-to-image creation requests from the input params. fetchEffects rewrites
 * the first effect with the input's prompts, theme, scene and reference images. animateProgress
 * uploads a local reference image and stores it in data as the remote image. Because fetchEffects
 * reads that remote image, an uploaded image reaches the effect only if animateProgress has run
 * first. getTemplateIdInfo chooses which template id the work is credited to.
 */
package com.bytedance.flow.butterfly.creation.arch.factory

import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.effect.kotlin.AlgoConfig
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectOperate
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.scene.ArtworkFeedStrategy
import com.bytedance.flow.butterfly.creation.arch.scene.FeedStrategy

class GroupPhotoRequestFactory(
    initialData: GroupPhotoInputParams?,
    data: GroupPhotoInputParams?,
    scene: FeedStrategy<*>?,
    extras: Map<String, String>
) : CreationRequestFactory<GroupPhotoInputParams>(initialData, data, scene, extras) {

    companion object

    /**
     * Finds the bundled effect with the same id and takes the first value of its detection config
     * map; yields null when no effect matches or the configs are absent.
     */
    private suspend fun fillAlgoConfig(ref: EffectRef): AlgoConfig? {
        val effects = EffectProvider.getEffectsBundle()
        return effects.find {
            it.id == ref.id
        }?.detectionConfig?.configs?.values?.first()
    }

    override suspend fun fetchEffects(): List<EffectRef> {
        // A missing effect list gives an empty list, and an empty list is returned unchanged.
        val result = data?.effectList ?: return emptyList()
        val effect = result.firstOrNull() ?: return result

        // Explicit refImages win; otherwise the uploaded remote image becomes a single Degree.Ref
        // reference; with neither, this is null.
        val referenceImages =
            if (data?.referImage?.refImages?.isNotEmpty() == true)
                data?.referImage?.refImages
            else
                data?.referImage?.remoteImage?.let {
                    listOf(
                        ReferenceImage(
                            image = it,
                            degree = Degree.Ref
                        )
                    )
                }

        // Must be computed before bizScene is overwritten below, since other scenes keep the
        // effect's previous bizScene as root.
        effect.rootBizScene =
            if (data?.bizScene == BizScene.GroupPhoto_Origin ||
                data?.bizScene == BizScene.GroupPhoto_WithOther
            )
                data?.bizScene
            else
                effect.bizScene
        effect.operate = EffectOperate.Modify
        effect.prompts = data?.prompts
        effect.referenceImages = referenceImages
        effect.themeId = data?.themeId
        effect.bizScene = data?.bizScene

        // Only the two group-photo scenes reload the config from the bundle, which can set it to
        // null.
        effect.algoConf =
            if (data?.bizScene == BizScene.GroupPhoto_Origin ||
                data?.bizScene == BizScene.GroupPhoto_WithOther
            )
                fillAlgoConfig(effect)
            else
                effect.algoConf

        // Same list as the input; only its first element was changed in place.
        return result
    }

    override suspend fun animateProgress(reportProgress: (Int) -> Unit): Boolean {
        // With no local image there is nothing to upload, which counts as success.
        val result = data?.referImage?.localImage ?: return true
        val uri = result.imageUri
        val uploadStart: Image? = uploadImageWithMockProgress(uri, reportProgress)
        if (uploadStart != null) {
            // Clearing localImage makes a repeat call return true without uploading again.
            data = data?.copy(referImage = data?.referImage?.copy(
                remoteImage = uploadStart,
                localImage = null
            ))
        }
        // A failed upload leaves data untouched and reports false.
        return uploadStart != null
    }

    override fun createBaseRequest(): CreateImg2ImgWorkV2Request =
        CreateImg2ImgWorkV2Request(scene = CreationScene.Unknown, useDigitalAvatar = false)

    // A changed prompt outside the "with other" scene is attributed to the parent template.
    override fun getTemplateIdInfo(): ArtworkFeedStrategy.TemplateIdInfoType {
        // Missing prompts compare as "", so null versus "" counts as unchanged; in
        // GroupPhoto_Origin, changing "a" to "b" gives PARENT_TEMPLATE_ID.
        return if (
            data?.bizScene != BizScene.GroupPhoto_WithOther &&
            (data?.prompts?.firstOrNull()?.content ?: "") != (initialData?.prompts?.firstOrNull()?.content
                ?: "")
        ) {
            ArtworkFeedStrategy.TemplateIdInfoType.PARENT_TEMPLATE_ID
        } else {
            ArtworkFeedStrategy.TemplateIdInfoType.TEMPLATE_ID
        }
    }
}
