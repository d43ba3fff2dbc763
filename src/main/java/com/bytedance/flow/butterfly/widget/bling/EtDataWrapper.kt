package com.bytedance.flow.butterfly.widget.bling

/**
 * The ids a compare animation reports with its events (work, record, image and template).
 */
data class EtDataWrapper(
    val workId: Long,
    val recordId: Long,
    val imageUri: String,
    val imageId: Long,
    val templateId: Long,
)
