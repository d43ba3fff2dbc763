/*
 * Identifiers copied from a creation record; toMobInfo puts 0L in place of missing ids.
 */
package com.fenleza.business.creation.publish.model

data class PublishMobInfo(
    val srcArtworkId: Long,
    val workId: Long,
    val recordId: Long,
    val parentTemplateId: Long,
    val templateIds: List<Long>?
)
