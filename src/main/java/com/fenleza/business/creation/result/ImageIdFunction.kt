/*
 * Maps a creation image to the string form of its imgId, in the shape joinToString accepts as a
 * transform.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage

object ImageIdFunction : (CreationImage) -> CharSequence {
    override fun invoke(image: CreationImage): CharSequence {
        return "${image.imgId}"
    }
}
