/*
 * Pairs a clothes Image with whether it came from the state's remote image (true) or a finished
 * local upload (false). Equality and hashing cover both fields, so the same image from either
 * source compares unequal.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.resource.kotlin.Image

class ClothesImageWrapper(
    val image: Image,
    val isFromTemplate: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClothesImageWrapper) return false
        if (image != other.image) return false
        if (isFromTemplate != other.isFromTemplate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + if (isFromTemplate) 1 else 0
        return result
    }

    override fun toString(): String =
        "ClothesImageWrapper(image=$image, isFromTemplate=$isFromTemplate)"
}
