/*
 * Pairs a nullable creation image with its nullable related record as one Serializable value.
 */
package com.bytedance.flow.butterfly.record.detail

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import java.io.Serializable

data class CreationImageWithRecord(
    val creationImage: CreationImage?,
    val relatedRecord: CreationRecord?
) : Serializable
