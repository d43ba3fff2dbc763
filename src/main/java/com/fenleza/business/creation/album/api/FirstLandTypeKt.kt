/*
 * Converts FirstLandType to and from integer indices whose order differs from the enum's
 * declaration order: FORCE_LAND_ALL is 1 here but has ordinal 2.
 */
package com.fenleza.business.creation.album.api

fun FirstLandType.toIndex(): Int {
    return when (this) {
        FirstLandType.LAND_ALL_AND_USE_CACHE -> 0
        FirstLandType.FORCE_LAND_ALL -> 1
        FirstLandType.FORCE_LAND_FACE -> 2
        FirstLandType.LAND_FACE_AND_USE_CACHE -> 3
    }
}

/**
 * Inverse of toIndex; any index outside 0..3 yields null.
 */
fun fromIndex(index: Int): FirstLandType? {
    return when (index) {
        0 -> FirstLandType.LAND_ALL_AND_USE_CACHE
        1 -> FirstLandType.FORCE_LAND_ALL
        2 -> FirstLandType.FORCE_LAND_FACE
        3 -> FirstLandType.LAND_FACE_AND_USE_CACHE
        else -> null
    }
}
