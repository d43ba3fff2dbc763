/*
 * Pairs a creation image with an optional share record id.
 */
package com.bytedance.flow.butterfly.creation.arch.input

import butterfly.api.aigc.creation.kotlin.CreationImage

data class CreationImageWrapper(
    val creationImage: CreationImage?,
    val shareRecordId: Long?
)
