/*
 * Maps a creation record to a numeric version index, and a VideoVersion to the business scene used
 * for image-to-video.
 */
package com.fenleza.business.creation.edition.v3.video

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.effect.kotlin.BizScene
import com.bytedance.flow.butterfly.creation.extension.isPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingRecord

fun getVersionIndex(creationRecord: CreationRecord?): Int = computeVersionIndex(creationRecord)

private fun computeVersionIndex(creationRecord: CreationRecord?): Int {
    val isTextPainting = creationRecord.isTextPaintingRecord()
    val isPortrait = !isTextPainting && creationRecord.isPortraitRecord()
    // Text painting is checked first, so a record that is both text painting and portrait gives 2;
    // portrait alone gives 1, and anything else gives 3.
    return when {
        isTextPainting -> 2
        isPortrait -> 1
        else -> 3
    }
}

/**
 * The when has no else branch, so adding a VideoVersion value fails compilation until that value
 * gets a branch here.
 */
fun VideoVersion.toBizScene(): BizScene = when (this) {
    VideoVersion.V1 -> BizScene.Img2VideoNormal
    VideoVersion.V2 -> BizScene.Img2VideoPro
}
