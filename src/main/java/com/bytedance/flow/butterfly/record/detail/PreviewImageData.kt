/*
 * Groups an optional effect animation type, an origin image, a creation image and its related
 * record into one Serializable value; each of the four fields may be null.
 */
package com.bytedance.flow.butterfly.record.detail

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.extension.EffectAnimType
import java.io.Serializable

data class PreviewImageData(
    val effectAnimType: EffectAnimType?, val originImage: Image?,
    val creationImage: CreationImage?,
    val relatedRecord: CreationRecord?
) : Serializable
