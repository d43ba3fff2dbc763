/*
 * Extension helpers that read effects, images, templates and type flags out of Artwork,
 * ArtworkResource and CreationRecord models, and most of them accept a null receiver.
 * ArtworkResource readers branch on the resource type to choose imageResource or videoResource,
 * and getEffectsOfResource is the one most other checks build on. Portrait, dressing, group-photo
 * and association checks mostly look at the first effect, while quota scenes look at the last
 * effect's bizScene. Artwork-level helpers delegate to the first entry of resourceList or to
 * baseInfo.effects. The file also converts between ExpansionRatioV2 and CanvasRatio and builds a
 * CreationImage from a resource.
 */
package com.bytedance.flow.butterfly.creation.extension

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.template.kotlin.Template
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.CanvasRatio
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ImageOrigin
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.user.kotlin.UserInfo

import com.bytedance.flow.butterfly.creation.QuotaScene
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2

/**
 * Artwork & ArtworkResource & CreationRecord 相关扩展
 */

val Artwork.dressingImage: ReferenceImage? get() = baseInfo.effects.getDressingReferenceImageFromEffects()

/**
 * Only the first effect is checked. When it is Dressing, the result is that effect's first
 * reference image, which may be null; it does not fall back to originalImage. dressingImage, by
 * contrast, searches every effect position.
 */
val Artwork.dressingOrOriginalImage: Image?
    get() {
        return if (baseInfo.effects.getOrNull(0)?.type == EffectType.Dressing) {
            baseInfo.effects.getOrNull(0)?.referenceImages?.getOrNull(0)?.image
        } else {
            baseInfo.originalImage
        }
    }

fun ArtworkResource?.getEffectsOfResource(): List<EffectRef>? {
    if (this == null) {
        return null
    }
    // Unknown resources are read like image resources here. The when is an expression, so it must
    // cover every ArtworkResourceType value.
    return when (type) {
        ArtworkResourceType.ImageResource, ArtworkResourceType.Unknown ->
            imageResource?.template?.effectList
        ArtworkResourceType.VideoResource ->
            videoResource?.template?.effectList
    }
}

// 与 getEffectsOfResource 不同，Unknown 类型返回 null
fun ArtworkResource?.getTemplateEffectsOfResource(): List<EffectRef>? = when (this?.type) {
    // An Unknown type and a null receiver both reach else, because this?.type is then Unknown or
    // null.
    ArtworkResourceType.ImageResource -> this?.imageResource?.template?.effectList
    ArtworkResourceType.VideoResource -> this?.videoResource?.template?.effectList
    else -> null
}

/**
 * Takes the first rendering image of the type-matched sub-resource; null when the list is empty or
 * missing.
 */
fun ArtworkResource?.getRenderingImageOfResource(): Image? = when (this?.type) {
    ArtworkResourceType.ImageResource -> this?.imageResource?.renderingImages?.getOrNull(0)
    ArtworkResourceType.VideoResource -> this?.videoResource?.renderingImages?.getOrNull(0)
    else -> null
}

fun ArtworkResource?.getOriginalImageOfResource(): Image? = when (this?.type) {
    ArtworkResourceType.ImageResource -> this?.imageResource?.originalImages?.getOrNull(0)
    ArtworkResourceType.VideoResource -> this?.videoResource?.originalImages?.getOrNull(0)
    else -> null
}

/**
 * Ignores the resource type and reads imageResource directly, so a video resource yields null
 * unless imageResource is also set.
 */
fun ArtworkResource?.getImageResourceRenderingImage(): Image? =
    this?.imageResource?.renderingImages?.getOrNull(0)

fun ArtworkResource?.getImageResourceOriginalImage(): Image? =
    this?.imageResource?.originalImages?.getOrNull(0)

fun ArtworkResource?.getArtworkType(): ArtworkType = when (this?.type) {
    ArtworkResourceType.ImageResource ->
        this?.imageResource?.imageArtworkType ?: ArtworkType.Unknown
    // A video resource without its own imageArtworkType falls back to the imageResource value,
    // then to Unknown.
    ArtworkResourceType.VideoResource ->
        this?.videoResource?.imageArtworkType ?: this?.imageResource?.imageArtworkType ?: ArtworkType.Unknown
    else ->
        ArtworkType.Unknown
}

/**
 * A null receiver or missing effects gives null == 1, which is false.
 */
fun ArtworkResource?.hasSingleEffect(): Boolean = getEffectsOfResource()?.size == 1

/**
 * Non-null only when the first effect is Portrait or TxtPortrait.
 */
fun ArtworkResource.getPortraitReferenceImageOfResource(): ReferenceImage? =
    getEffectsOfResource()?.getPortraitImageFromEffects()

fun ArtworkResource.getDressingReferenceImageOfResource(): ReferenceImage? =
    getEffectsOfResource()?.getDressingReferenceImageFromEffects()

fun ArtworkResource.getAssociationReferenceImageOfResource(): ReferenceImage? =
    getEffectsOfResource()?.getAssociationReferenceImage()

/**
 * Same lookup as getAssociationReferenceImageOfResource, but it also accepts a null receiver.
 */
fun ArtworkResource?.getAssociationImage(): ReferenceImage? =
    getEffectsOfResource()?.getAssociationReferenceImage()

fun ArtworkResource?.needsAssociationResource() = getEffectsOfResource().needsAssociation()

fun ArtworkResource?.getTemplateIdOrNull(): Long? = when (this?.type) {
    ArtworkResourceType.ImageResource -> this?.imageResource?.templateId
    ArtworkResourceType.VideoResource -> this?.videoResource?.templateId
    else -> null
}

fun ArtworkResource?.getTemplateOfResource(): Template? = when (this?.type) {
    ArtworkResourceType.ImageResource -> this?.imageResource?.template
    ArtworkResourceType.VideoResource -> this?.videoResource?.template
    else -> null
}

/**
 * Missing sub-resources or counts read as 0.
 */
fun ArtworkResource?.getTemplateDoSameCount(): Long = when (this?.type) {
    ArtworkResourceType.ImageResource -> this?.imageResource?.templateDoSameCount ?: 0L
    ArtworkResourceType.VideoResource -> this?.videoResource?.templateDoSameCount ?: 0L
    else -> 0L
}

fun ArtworkResource?.getTemplateCreator(): UserInfo? = when (this?.type) {
    ArtworkResourceType.ImageResource -> this?.imageResource?.rootTemplateInfo?.templateCreatorInfo
    ArtworkResourceType.VideoResource -> this?.videoResource?.rootTemplateInfo?.templateCreatorInfo
    else -> null
}

/**
 * An empty or null list passes null to isPortraitEffect, which yields false.
 */
fun List<EffectRef>?.isFirstEffectPortrait() = isPortraitEffect(this?.getOrNull(0))

fun List<EffectRef>?.isGroupPhotoEffects() = this?.getOrNull(0)?.type == EffectType.GroupPhoto

/**
 * Built on getArtworkType, so the video-to-image fallback applies here as well.
 */
fun ArtworkResource.getEffectAnimTypeOfResource(): EffectAnimType = when (getArtworkType()) {
    ArtworkType.Style, ArtworkType.Dressing, ArtworkType.ModifyImage -> EffectAnimType.STYLE
    ArtworkType.Outpainting -> EffectAnimType.OUT_PAINTING
    else -> EffectAnimType.NULL
}

val Artwork?.firstResource: ArtworkResource? get() = this?.resourceList?.getOrNull(0)
fun Artwork.getReferenceImageOfArtwork(): ReferenceImage? = firstResource?.getPortraitReferenceImageOfResource()
fun Artwork.getDressingReferenceImageOfArtwork(): ReferenceImage? = firstResource?.getDressingReferenceImageOfResource()

/**
 * Portrait is judged from the first resource's effects, while group photo is judged from
 * baseInfo.effects.
 */
val Artwork?.isPortraitArtwork: Boolean get() = firstResource.getEffectsOfResource().isFirstEffectPortrait()
val Artwork?.isGroupPhotoArtwork: Boolean get() = this?.baseInfo?.effects.isGroupPhotoEffects()

fun Artwork?.needsAssociationArtwork(): Boolean = this?.baseInfo?.effects.needsAssociation()

/**
 * An image resource is IMAGE whatever its bizScene. Otherwise the last effect's bizScene decides:
 * a video resource whose last effect is Img2VideoPro gives VIDEO_PRO. Anything unmatched,
 * including a null artwork, gives IMAGE.
 */
fun Artwork?.getQuotaSceneOfArtwork(): QuotaScene {
    val bizScene = firstResource.getEffectsOfResource()?.lastOrNull()?.bizScene
    return when {
        firstResource?.type == butterfly.api.common.artwork.kotlin.ArtworkResourceType.ImageResource -> QuotaScene.IMAGE
        bizScene == BizScene.Img2VideoNormal -> QuotaScene.VIDEO_NORMAL
        bizScene == BizScene.Img2VideoPro -> QuotaScene.VIDEO_PRO
        else -> QuotaScene.IMAGE
    }
}

/**
 * Same rule as getQuotaSceneOfArtwork, applied directly to one resource.
 */
fun ArtworkResource?.getQuotaSceneOfResource(): QuotaScene {
    val bizScene = getEffectsOfResource()?.lastOrNull()?.bizScene
    return when {
        this?.type == butterfly.api.common.artwork.kotlin.ArtworkResourceType.ImageResource -> QuotaScene.IMAGE
        bizScene == BizScene.Img2VideoNormal -> QuotaScene.VIDEO_NORMAL
        bizScene == BizScene.Img2VideoPro -> QuotaScene.VIDEO_PRO
        else -> QuotaScene.IMAGE
    }
}

fun ArtworkResource?.isVideoResource() = this?.type == ArtworkResourceType.VideoResource

fun ArtworkResource?.getUserPromptOfResource(): String {
    // Looks only at the first effect's showContents and matches contentType against this exact
    // literal. Returns an empty string when there is no resource, no effect or no match.
    return getEffectsOfResource()?.getOrNull(0)?.showContents?.find {
        it.contentType == "user_promot"
    }?.content ?: ""
}

/**
 * The first effect counts as dressing by its type or by its bizScene.
 */
fun ArtworkResource?.isDressingResource(): Boolean =
    getEffectsOfResource()?.getOrNull(0)?.isDressingEffect() ?: false

fun ArtworkResource?.isGroupPhotoResource(): Boolean =
    getEffectsOfResource()?.getOrNull(0)?.type == EffectType.GroupPhoto

fun ArtworkResource?.isPortraitResource(): Boolean =
    getEffectsOfResource()?.isFirstEffectPortrait() ?: false

fun ArtworkResource?.isTextPaintingResource(): Boolean {
    val effectRef = getEffectsOfResource()?.getOrNull(0)
    // Any one check is enough. The last check lets a resource with no effects still qualify
    // through its artwork type.
    return when {
        effectRef?.type == EffectType.Txt2Img -> true
        effectRef?.bizScene == BizScene.TextPainting -> true
        getArtworkType() == ArtworkType.TextPainting -> true
        else -> false
    }
}

/**
 * Delegates to isTextPaintingResource on the artwork's first resource.
 */
fun isTextPaintingArtwork(artwork: Artwork?): Boolean {
    val effectRef = artwork?.resourceList?.getOrNull(0)
    return when {
        effectRef.isTextPaintingResource() -> true
        else -> false
    }
}


fun isVideoArtwork(artwork: Artwork?): Boolean {
    val effectRef = artwork?.resourceList?.getOrNull(0)
    return when {
        effectRef?.type == butterfly.api.common.artwork.kotlin.ArtworkResourceType.VideoResource -> true
        else -> false
    }
}

/**
 * Outpainting is checked first, on the last effect, so a record that is also portrait or group
 * photo still gets OUT_PAINTING. A null record gives null rather than NULL.
 */
fun CreationRecord?.getEffectAnimType(): EffectAnimType? =
    if (this == null) {
        null
    } else if (effects?.lastOrNull()?.type == EffectType.Outpainting) {
        EffectAnimType.OUT_PAINTING
    } else if (isPortraitRecord() || isTextPaintingRecord() ||
        effects.needsAssociation() || isGroupPhotoRecord()
    ) {
        EffectAnimType.NULL
    } else {
        EffectAnimType.STYLE
    }

fun CreationRecord?.getWorkId(): Long? = this?.workId

fun CreationRecord.getUserPromptOfRecord(): String {
    return effects?.getOrNull(0)?.showContents?.find {
        it.contentType == "user_promot"
    }?.content ?: ""
}

fun CreationRecord?.isImg2VideoRecord() = this?.effects?.lastOrNull()?.type == EffectType.Img2Video

/**
 * Unlike the resource version, there is no resource-type check; only the last effect's bizScene
 * matters.
 */
fun CreationRecord?.getQuotaSceneOfRecord(): QuotaScene {
    val bizScene = this?.effects?.lastOrNull()?.bizScene
    return when (bizScene) {
        BizScene.Img2VideoNormal -> QuotaScene.VIDEO_NORMAL
        BizScene.Img2VideoPro -> QuotaScene.VIDEO_PRO
        else -> QuotaScene.IMAGE
    }
}

fun CreationRecord?.isTextPaintingRecord(): Boolean {
    return when {
        this?.effects?.getOrNull(0)?.type == EffectType.Txt2Img -> true
        // An Img2Img record with a null or blank source imageUri is treated as text painting.
        this?.effects?.getOrNull(0)?.type == EffectType.Img2Img && this?.image?.imageUri.isNullOrBlank() -> true
        this?.effects?.getOrNull(0)?.bizScene == BizScene.TextPainting -> true
        else -> false
    }
}

/** A record whose source picture was not uploaded by the user (none, or a generated one). */
fun CreationRecord?.isFromAI(): Boolean = this != null && image?.imageOrigin != ImageOrigin.UserUpload

fun CreationRecord?.isPortraitRecord() = this?.effects.isFirstEffectPortrait()

fun CreationRecord?.isDressingRecord() = this?.effects?.getOrNull(0)?.isDressingEffect() ?: false

fun CreationRecord?.isGroupPhotoRecord() = this?.effects.isGroupPhotoEffects()

/**
 * Maps each effect type to that effect's first reference image. Effects without images are
 * skipped, and a later effect of the same type overwrites an earlier one: [Portrait(a),
 * Dressing(none), Portrait(b)] gives {Portrait: b}. A null list gives null; an empty list gives an
 * empty map.
 */
fun List<EffectRef>?.buildReferenceImageMap(): Map<EffectType, ReferenceImage>? {
    if (this == null) {
        return null
    }
    val map = mutableMapOf<EffectType, ReferenceImage>()
    this.forEach { effect ->
        effect.referenceImages?.let { images ->
            images.getOrNull(0)?.let { image ->
                map[effect.type] = image
            }
        }
    }
    return map
}

/**
 * Reads only the first effect, whereas the map lookups below can match an effect at any position.
 */
fun List<EffectRef>.getPortraitImageFromEffects(): ReferenceImage? =
    if (getOrNull(0)?.type == EffectType.TxtPortrait || getOrNull(0)?.type == EffectType.Portrait) {
        getOrNull(0)?.referenceImages?.getOrNull(0)
    } else {
        null
    }

/**
 * TxtPortrait wins when both keys are present.
 */
fun Map<EffectType, ReferenceImage>?.getPortraitReferenceImage(): ReferenceImage? =
    this?.get(EffectType.TxtPortrait) ?: this?.get(EffectType.Portrait)

fun List<EffectRef>?.getGroupPhotoImage(): ReferenceImage? =
    this?.find { it.type == EffectType.GroupPhoto }?.referenceImages?.getOrNull(0)

fun Map<EffectType, ReferenceImage>?.getGroupPhotoReferenceImage(): ReferenceImage? =
    this?.get(EffectType.GroupPhoto)

/**
 * Finds the first Dressing effect by type only; bizScene is not considered here, unlike
 * isDressingEffect.
 */
fun List<EffectRef>.getDressingReferenceImageFromEffects(): ReferenceImage? =
    find { it.type == EffectType.Dressing }?.referenceImages?.getOrNull(0)

fun Map<EffectType, ReferenceImage>?.getDressingReferenceImage(): ReferenceImage? =
    this?.get(EffectType.Dressing)

fun EffectRef.isDressingEffect() =
    type == EffectType.Dressing || bizScene == BizScene.Dressing

/**
 * The when has no else, so it must name every ExpansionRatioV2 value.
 */
fun ExpansionRatioV2.toCanvasRatio() = when (this) {
    ExpansionRatioV2.RATIO_3_4 -> CanvasRatio.Ratio_3_4
    ExpansionRatioV2.RATIO_4_3 -> CanvasRatio.Ratio_4_3
    ExpansionRatioV2.RATIO_16_9 -> CanvasRatio.Ratio_16_9
    ExpansionRatioV2.RATIO_1_1 -> CanvasRatio.Ratio_1_1
}

fun CreationImage?.isVideoCreationImage() = this?.resourceType == ResourceType.Video

/**
 * Any other canvas ratio falls back to RATIO_3_4, so only these four ratios convert back
 * unchanged.
 */
fun CanvasRatio.toExpansionRatio() = when (this) {
    CanvasRatio.Ratio_3_4 -> ExpansionRatioV2.RATIO_3_4
    CanvasRatio.Ratio_4_3 -> ExpansionRatioV2.RATIO_4_3
    CanvasRatio.Ratio_16_9 -> ExpansionRatioV2.RATIO_16_9
    CanvasRatio.Ratio_1_1 -> ExpansionRatioV2.RATIO_1_1
    else -> ExpansionRatioV2.RATIO_3_4
}

/**
 * Returns the first effect's first reference image only when that effect's needAssociation is
 * true.
 */
fun List<EffectRef>?.getAssociationReferenceImage(): ReferenceImage? {
    if (!this.needsAssociation()) {
        return null
    }
    return this?.getOrNull(0)?.referenceImages?.getOrNull(0)
}

/**
 * A null list, an empty list or a null flag all read as false.
 */
fun List<EffectRef>?.needsAssociation(): Boolean = this?.getOrNull(0)?.needAssociation ?: false

fun isPortraitEffect(ref: EffectRef?): Boolean =
    ref?.type == EffectType.Portrait || ref?.type == EffectType.TxtPortrait

/**
 * Builds a CreationImage marked Succeed from the first rendering image. A missing id becomes 0 and
 * a missing image becomes Image("", ""), so img is never null. Only video resources carry a video;
 * Unknown or null resources return null.
 */
fun toCreationImage(resource: ArtworkResource?): CreationImage? {
    return when (resource?.type) {
        ArtworkResourceType.ImageResource ->
            CreationImage(
                imgId = resource?.imageResource?.imageId ?: 0,
                img = resource?.imageResource?.renderingImages?.getOrNull(0)
                    ?: Image("", ""),
                imgStatus = ImageStatus.Succeed,
                0L,
                0L,
                resourceType = ResourceType.Image
            )
        ArtworkResourceType.VideoResource ->
            CreationImage(
                imgId = resource?.videoResource?.imageId ?: 0,
                img = resource?.videoResource?.renderingImages?.getOrNull(0)
                    ?: Image("", ""),
                imgStatus = ImageStatus.Succeed,
                0L,
                0L,
                resourceType = ResourceType.Video,
                video = resource?.videoResource?.renderingVideos?.getOrNull(0)
            )
        else ->
            null
    }
}
