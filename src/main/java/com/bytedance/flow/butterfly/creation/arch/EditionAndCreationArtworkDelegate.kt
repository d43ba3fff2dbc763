/*
 * Turns an artwork and its resource into an ArtworkMediator stored as creationState, and reads
 * that state back to build reuse inputs and notification image URLs. Both readers branch on the
 * resource's artwork type. loadCreationData treats group photos differently from every other type.
 * getNotifyTexts treats portraits differently. With no ArtworkMediator bound, the type is null, so
 * the non-group-photo and non-portrait branches apply.
 */
package com.bytedance.flow.butterfly.creation.arch

import androidx.fragment.app.FragmentActivity
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.prompt.kotlin.Prompt
import com.bytedance.flow.butterfly.creation.arch.factory.ArtworkMediator
import com.bytedance.flow.butterfly.creation.arch.input.ReuseInputParams
import com.bytedance.flow.butterfly.creation.arch.scene.ArtworkFeedStrategy
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getImageResourceRenderingImage
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.utils.getMiddleOrFallbackUrl
import com.bytedance.news.common.service.manager.ext.ServiceLocator

internal class EditionAndCreationArtworkDelegate(activity: FragmentActivity) :
    AbsEditionAndCreationDelegate<Artwork, ArtworkResource>(activity) {

    override fun applyResult(result0: Artwork, result1: ArtworkResource) {
        bindArtwork(result0, result1)
    }

    override suspend fun loadCreationData(extraText: String?): ReuseInputParams {
        // A null or non-ArtworkMediator state gives a null resource and type, which takes the else
        // branch below.
        val artworkResource = (creationState as? ArtworkMediator)?.getArtworkResource()
        val artworkType = artworkResource?.getArtworkType()
        // Artworks that are not group photos fall back to the group photo effects
        val effects = if (artworkType == ArtworkType.GroupPhoto) {
            artworkResource?.getEffectsOfResource()
        } else {
            BaseEditionAndCreationActivity.getEffects(EffectType.GroupPhoto)
        }
        // Only group photos get prompts. For any other type the result is null, even when
        // extraText is given.
        val prompts = when {
            artworkType == ArtworkType.GroupPhoto -> {
                // Trimmed extraText wins over the stored prompts whenever it is non-null.
                extraText?.let {
                    listOf(Prompt(it.trim()))
                } ?: (creationState?.data?.prompts)
            }
            else -> null
        }
        return ReuseInputParams(prompts, effects)
    }

    fun bindArtwork(artwork: Artwork?, artworkResource: ArtworkResource?) {
        // The extension is called on the nullable resource without a safe call, while the prompts
        // line uses one. Prompts are taken from the first effect only.
        val effects = artworkResource.getEffectsOfResource()
        val prompts = artworkResource?.getEffectsOfResource()?.firstOrNull()?.prompts
        val currentData = ReuseInputParams(prompts, effects)
        val mediator = ArtworkMediator(
            artworkResource,
            currentData,
            currentData.copy(),
            ArtworkFeedStrategy(artworkResource, artwork),
            emptyMap()
        )
        creationState = mediator
    }

    override fun getNotifyTexts(): Pair<String, String> {
        val artworkResource = (creationState as? ArtworkMediator)?.getArtworkResource()
        val faceImageUrl =
            ServiceLocator.get(IAISelfShowService::class)?.data?.avatar?.avatar?.getMiddleOrFallbackUrl()
                .orEmpty()
        val artworkType = artworkResource?.getArtworkType()
        // The second value is always the self-show avatar. The first is the artwork's rendering
        // image for portraits, or the user's avatar otherwise. This is the reverse of the order
        // used by CreationRecordDelegate.
        return if (artworkType == ArtworkType.Portrait) {
            val imageUrl =
                artworkResource.getImageResourceRenderingImage()?.getMiddleOrFallbackUrl().orEmpty()
            Pair(imageUrl, faceImageUrl)
        } else {
            val imageUrl = userInfo?.avatar?.getMiddleOrFallbackUrl().orEmpty()
            Pair(imageUrl, faceImageUrl)
        }
    }

}
