/*
 * Formats a creation image as its id, a colon, then its generation progress.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage

internal object ImageDescriber : (CreationImage) -> CharSequence {
    override fun invoke(image: CreationImage): CharSequence {
        return "${image.imgId}:${image.generateProgress}"
    }
}
