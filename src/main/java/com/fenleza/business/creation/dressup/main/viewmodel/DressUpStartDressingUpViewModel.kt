/*
 * Runs the dress-up request flow. Both public entry points call innerRequest, which sets Loading
 * and fetches the dressing-scene effect. It then builds an effect reference from either a clothes
 * image or a text prompt, and submits an image-to-image work. Every outcome is written to state
 * through one of the reducer objects, so a request that gets past the first guard leaves
 * dressingUpState in a Success or a Fail. The activity's launch parameters supply the work id and
 * the artwork and sharing fields, and also decide where findRecordHistoryScheme points.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.aigc.creation.kotlin.GetEffectBySceneRequest
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectOperate
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.effect.kotlin.GetEffectScene
import butterfly.api.common.effect.kotlin.TabType
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.EffectsHandler
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateIdOrNull
import com.bytedance.flow.butterfly.creation.utils.CreationRomaHelper
import com.bytedance.flow.butterfly.creation.utils.RecordHistoryNavigator
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.home.event.ReuseSceneEvent
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.vm.safeLaunch
import kotlinx.coroutines.Dispatchers

class DressUpStartDressingUpViewModel : AssemViewModel<DressUpStartDressingUpState>() {
    /**
     * Launch parameters read lazily from the view model under "dress_up_init_param". The value can
     * be null, so every read below uses a ?. fallback.
     */
    private val currentParams: DressUpActivity.DressUpParams? by DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, DressUpActivity.DressUpParams::class.java, "dress_up_init_param")
    )

    /**
     * A null workId is passed on to the navigator as is.
     * Where the navigator finds no record history page on the stack, the work's results page follows (its record
     * history page: the page below, such as the result page, does not follow the new record); a null workId gives none.
     */
    fun findRecordHistoryScheme(): SchemeModel? {
        val workId = currentParams?.workId
        return RecordHistoryNavigator.findRecordHistoryScheme(workId)
            ?: workId?.let(CreationRomaHelper::buildResultModel)
    }

    /**
     * Starts from a default state; dressingUpState changes only once innerRequest runs.
     */
    override fun createInitialState(): DressUpStartDressingUpState = DressUpStartDressingUpState()

    /**
     * Builds the effect reference for the clothes-image path. Given a clothes image, it attaches
     * that image as one low-degree reference image and uses the first Dressing-type effect from
     * the bundle, so the template effect is returned only when clothesImage is null. If no effect
     * is found, id falls back to 0 and type falls back to Img2Img. Operate, tab type and biz scene
     * are fixed.
     */
    private suspend fun effect2EffectRef(
        dressUpTemplateEffect: Effect?,
        clothesImage: ClothesImageWrapper?,
    ): EffectRef {
        val referenceImages: List<ReferenceImage>?
        val effect = if (clothesImage == null) {
            referenceImages = null
            dressUpTemplateEffect
        } else {
            // 有衣服参考图时，改用 Dressing 类型的 effect
            val referenceImage = ReferenceImage(
                image = clothesImage.image,
                degree = Degree.Low,
                isFromTemplate = clothesImage.isFromTemplate
            )
            referenceImages = listOf(referenceImage)
            EffectProvider.getEffectsBundle()
                .firstOrNull { it.type == EffectType.Dressing }
        }
        val tabEffect = effect
        return EffectRef(
            id = tabEffect?.id ?: 0,
            type = tabEffect?.type ?: EffectType.Img2Img,
            name = tabEffect?.name ?: "",
            operate = EffectOperate.Append,
            tabType = TabType.Unknown,
            bizScene = BizScene.Dressing,
            referenceImages = referenceImages,
        )
    }

    /**
     * Shared body of both entry points. The guard returns before any state change, so when there
     * is neither a clothes image nor a prompt the state is not set to Loading.
     */
    private fun innerRequest(
        portraitImage: Image?,
        recentLocalImage: RecentDressUpLocalImage?,
        gender: String?,
        clothesImage: ClothesImageWrapper?,
        dressUpPrompt: String?,
        lastPortraitRecord: LastPortraitRecord?,
    ) {
        if (clothesImage == null && dressUpPrompt == null) return

        // Runs in viewModelScope on the IO dispatcher, so the Sync API calls stay off the main
        // thread and the work stops when the view model is cleared.
        viewModelScope.safeLaunch(Dispatchers.IO) {
            setState(ClearStateReducer)

            // Portrait sent with the create request: a given Image wins. Otherwise the recent
            // local image's remote URI is used for both Image arguments. The value is null when
            // both are absent.
            val finalPortraitImage = portraitImage ?: recentLocalImage?.let {
                Image(it.remoteUri.orEmpty(), it.remoteUri.orEmpty())
            }

            val effectResponse = AigcApiService.getEffectBySceneSync(
                request = GetEffectBySceneRequest(scene = GetEffectScene.Dressing)
            )
            if (effectResponse.statusInfo.statusCode != 0) {
                setState(EffectFetchErrorReducer(effectResponse))
                return@safeLaunch
            }

            // Only the first effect in the list is taken; an empty list fails the request.
            val effect = effectResponse.effectList.firstOrNull()
            if (effect == null) {
                setState(EffectListErrorReducer(effectResponse))
                return@safeLaunch
            }

            // A clothes image takes precedence: when both a clothes image and a prompt are given,
            // only the first branch runs. An empty prompt with no clothes image falls to else and
            // ends as EffectRefMissing.
            val effectRef = when {
                clothesImage != null -> {
                    effect2EffectRef(dressUpTemplateEffect = effect, clothesImage = clothesImage)
                }

                !dressUpPrompt.isNullOrEmpty() -> {
                    // Picks a random Img2Img effect from the bundle; if there is none, the ref
                    // below gets id 0.
                    val img2ImgEffect =
                        EffectProvider.getEffectsBundle().filter { it.type == EffectType.Img2Img }
                            .randomOrNull()
                    // The image to load prefers the portrait URL, then the recent image's local
                    // URI, whereas the create request uses the remote URI.
                    val imagePath = portraitImage?.imageUrl ?: recentLocalImage?.localUri
                    if (imagePath == null) {
                        setState(ImageUrlMissingReducer(effectResponse))
                        return@safeLaunch
                    }

                    // The loaded bitmap and the prompt go to EffectsHandler; the ref that results
                    // is null-checked below together with the else case.
                    val bitmap = FrescoUtils.loadBitmapAwait(imagePath, true)
                    EffectsHandler.getSingleEffectRef(
                        bitmap = bitmap,
                        effectRef = EffectRef(
                            id = img2ImgEffect?.id ?: 0,
                            type = EffectType.Img2Img,
                            name = img2ImgEffect?.name ?: "",
                            bizScene = BizScene.Dressing
                        ),
                        prompt = dressUpPrompt
                    )
                }

                else -> null
            }

            if (effectRef == null) {
                setState(EffectRefMissingReducer(effectResponse))
                return@safeLaunch
            }

            // The work id prefers the launch parameter over the last portrait record's. The
            // effects list puts the last record's ref first: with a previous ref A and a new ref B
            // it sends [A, B], and with no record just [B]. templateId is a one-element list built
            // from the artwork's first resource, or null.
            val createResponse = AigcApiService.createImg2ImgWorkV2Sync(
                request = CreateImg2ImgWorkV2Request(
                    workId = currentParams?.workId ?: lastPortraitRecord?.workId,
                    image = finalPortraitImage,
                    useDigitalAvatar = false,
                    effects = listOfNotNull(
                        lastPortraitRecord?.effectRef,
                        effectRef,
                    ),
                    scene = CreationScene.EditPage,
                    templateId = currentParams?.artwork?.run { firstResource?.getTemplateIdOrNull() }?.let { listOf(it) },
                    srcArtworkId = currentParams?.artwork?.artworkId,
                    shareRecordId = currentParams?.shareRecordId,
                    srcImageId = lastPortraitRecord?.imageId,
                    gender = gender,
                    recommendFrom = currentParams?.recommendFrom
                )
            )

            // The quota is refreshed after every create call, whatever its status.
            CreationQuotaManager.updateQuota()

            // On success, the generate and reuse events carry the new work id and record id and
            // are posted before the state update.
            if (createResponse.statusInfo.statusCode == 0) {
                RecordGenerateEvent(
                        workId = createResponse.workId
                    ).postEvent()
                ReuseSceneEvent(
                        recordId = createResponse.recordId
                    ).postEvent()
                setState(WorkCreatedReducer(createResponse))
            } else {
                setState(WorkCreateErrorReducer(createResponse))
            }
        }
    }

    /**
     * Clothes-image entry point. clothesImage is non-null here, so the guard passes and the
     * clothes branch builds the effect ref.
     */
    fun startDressUp(
        portraitImage: Image?,
        recentLocalImage: RecentDressUpLocalImage?,
        gender: String?,
        clothesImage: ClothesImageWrapper,
        lastPortraitRecord: LastPortraitRecord?,
    ) {
        innerRequest(
            portraitImage = portraitImage,
            recentLocalImage = recentLocalImage,
            gender = gender,
            clothesImage = clothesImage,
            dressUpPrompt = null,
            lastPortraitRecord = lastPortraitRecord
        )
    }

    /**
     * Prompt entry point with no clothes image. A non-empty promptText takes the prompt branch; an
     * empty one fails as EffectRefMissing after the effect fetch.
     */
    fun startDressUpWithPrompt(
        portraitImage: Image?,
        recentLocalImage: RecentDressUpLocalImage?,
        gender: String?,
        promptText: String,
        lastPortraitRecord: LastPortraitRecord?,
    ) {
        innerRequest(
            portraitImage = portraitImage,
            recentLocalImage = recentLocalImage,
            gender = gender,
            clothesImage = null,
            dressUpPrompt = promptText,
            lastPortraitRecord = lastPortraitRecord
        )
    }
}
