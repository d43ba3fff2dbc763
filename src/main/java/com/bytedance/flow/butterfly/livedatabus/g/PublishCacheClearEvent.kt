/*
 * Mutable event naming a work, a record and image ids; every field may be null.
 */
package com.bytedance.flow.butterfly.livedatabus.g

data class PublishCacheClearEvent(
    var workId: Long? = null,
    var recordId: Long? = null,
    var imageIds: List<Long>? = null
)
