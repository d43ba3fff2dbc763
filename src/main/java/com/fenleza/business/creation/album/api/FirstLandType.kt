package com.fenleza.business.creation.album.api

/**
 * 相册首次展示时的加载方式
 */
enum class FirstLandType {
    /**
     * toIndex numbers these differently from declaration order, so reordering here leaves the
     * indexes unchanged.
     */
    LAND_ALL_AND_USE_CACHE,//加载全部图片，有缓存则使用缓存
    LAND_FACE_AND_USE_CACHE,//加载脸部图片，有缓存则使用缓存
    FORCE_LAND_ALL,//强制加载所有图片
    FORCE_LAND_FACE//强制加载脸部图片
}
