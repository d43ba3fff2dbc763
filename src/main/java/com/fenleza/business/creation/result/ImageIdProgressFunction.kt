/*
 * Formats an image as imgId:generateProgress; for example, id 7 at progress 40 gives 7:40.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage

object ImageIdProgressFunction : (CreationImage) -> CharSequence {
    override fun invoke(image: CreationImage): CharSequence {
        return "${image.imgId}:${image.generateProgress}"
    }
}
