package com.fenleza.business.creation.album.api

/**
 * The album grid: [enablePhotoToCropView] turns on picking several photos, from
 * [minSelectImgCount] to [maxSelectImgCount]; [aspectRatio] is a cell's width over its height;
 * [maxLen] is the second number of the multi-select tip.
 */
data class AlbumGridConfig(
    val enablePhotoToCropView: Boolean = false,
    val minSelectImgCount: Int = 1,
    val maxSelectImgCount: Int = 1,
    val aspectRatio: Float = 1f,
    val maxLen: Int = 20
)
