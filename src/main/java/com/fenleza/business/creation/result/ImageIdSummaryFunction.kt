/*
 * Maps a creation image to the string form of its imgId, usable as a joinToString transform.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage

object ImageIdSummaryFunction : (CreationImage) -> CharSequence {
    override fun invoke(image: CreationImage): CharSequence {
        return "${image.imgId}"
    }
}
