/*
 * Describes one image that may be published, together with its effects, co-creators, creation
 * record and PublishMobInfo.
 */
package com.fenleza.business.creation.publish.model

import butterfly.api.aigc.creation.kotlin.CoCreator
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.effect.kotlin.EffectRef

/**
 * When built from artwork resources, record and mobInfo stay null.
 */
data class PublishImageInfo(
    val image: CreationImage,
    val effects: List<EffectRef>?,
    val canBePublished: Boolean,
    val coCreators: List<CoCreator>?,
    val record: CreationRecord?,
    val mobInfo: PublishMobInfo?
)
