package com.fenleza.business.creation.album.api

/**
 * The album grid: [enablePhotoToCropView] turns on picking several photos, from
 * [minSelectImgCount] to [maxSelectImgCount]; [aspectRatio] is a cell's width over its height.
 */
data class AlbumGridConfig(
    val enablePhotoToCropView: Boolean = false,
    val minSelectImgCount: Int = 1,
    val maxSelectImgCount: Int = 1,
    val aspectRatio: Float = 1f
)
