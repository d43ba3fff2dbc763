/*
 * Converts PublishImageInfo lists to and from artwork resources and record–image pairs, and builds
 * PublishMobInfo from a record. Every list converter returns null for null input and keeps the
 * input order. Going from pairs, the effects, co-creators and publish flag are read from the
 * record, so they do not survive a round trip without one.
 */
package com.fenleza.business.creation.publish.model

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.CoCreator
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.toCreationImage
import kotlin.Pair

/**
 * A missing srcArtworkId or parentTemplateId becomes 0L, while workId, recordId and templateId are
 * copied unchanged.
 */
fun toMobInfo(record: CreationRecord?): PublishMobInfo? {
    record ?: return null
    return PublishMobInfo(
        record.srcArtworkId ?: 0L,
        record.workId,
        record.recordId,
        record.parentTemplateId ?: 0L,
        record.templateId
    )
}

fun toRecordImagePairs(list: List<PublishImageInfo>?): List<Pair<CreationRecord?, CreationImage?>>? {
    list ?: return null
    val pairs = mutableListOf<Pair<CreationRecord?, CreationImage?>>()
    list.forEach {
        pairs.add(it.record to it.image)
    }
    return pairs
}

fun toPublishImageInfos(list: List<ArtworkResource>?): List<PublishImageInfo>? {
    list ?: return null
    val results = mutableListOf<PublishImageInfo>()
    list.forEach {
        // Resources that toCreationImage turns into null are skipped, so the result can be shorter
        // than the input.
        val image = toCreationImage(it) ?: return@forEach
        val effects = it.getEffectsOfResource()
        val coCreators = it.imageResource?.coCreators
        // With no co-creators the list is empty rather than null.
        val creators = coCreators?.toCoCreators() ?: mutableListOf()
        // Artwork entries are always marked publishable and carry no record or mobInfo.
        results.add(
            PublishImageInfo(
                image,//image
                effects,
                true,
                creators,
                null,
                null
            )
        )
    }
    return results
}

/**
 * Copies each artwork CoCreator into a creation CoCreator, passing null as the third constructor
 * argument.
 */
fun List<CoCreator>.toCoCreators() : List<butterfly.api.aigc.creation.kotlin.CoCreator>{
    val coCreators = mutableListOf<butterfly.api.aigc.creation.kotlin.CoCreator>()
    forEach {coCreator->
        coCreators.add(
            butterfly.api.aigc.creation.kotlin.CoCreator(
                coCreator.userId,
                coCreator.digitalAvatarId,
                null,
                coCreator.isOfficialUser,
                coCreator.nickname,
                coCreator.avatar,
                coCreator.digitalAvatar
            )
        )
    }
    return coCreators
}
fun fromRecordImagePairs(list: List<Pair<CreationRecord?, CreationImage?>>?): List<PublishImageInfo>? {
    list ?: return null
    val results = mutableListOf<PublishImageInfo>()
    list.forEach {
        val (record, image) = it
        // Pairs without an image are dropped.
        image ?: return@forEach
        // canBePublished is true unless the record says false. For example, a pair of (null, img)
        // gives null effects, canBePublished true and a null mobInfo.
        results.add(
            PublishImageInfo(
                image,
                record?.effects,
                record?.canBePublished != false,
                record?.coCreators,
                record,
                toMobInfo(record)
            )
        )
    }
    return results
}
