/*
 * Declares the suspend entry point that loads or refreshes album data.
 */
package com.fenleza.business.creation.album.api

/**
 * 处理数据的获取以及刷新
 */
interface AlbumDataSource {

    suspend fun fetchAlbumData(isForeground: Boolean = false)
}
