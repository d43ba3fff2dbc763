/*
 * Treats a creation image as still processing whenever its status is neither Succeed nor Failed.
 */
package com.bytedance.flow.butterfly.record.detail

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus

fun CreationImage.isProcessing(): Boolean {
    val isProcessing = imgStatus != ImageStatus.Succeed && imgStatus != ImageStatus.Failed
    return isProcessing
}
