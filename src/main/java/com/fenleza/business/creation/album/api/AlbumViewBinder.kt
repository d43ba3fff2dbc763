package com.fenleza.business.creation.album.api

import android.widget.FrameLayout

/**
 * 负责 item 的绑定 以及 list的拷贝
 */
interface AlbumViewBinder {
    /**
     * 创建item
     *
     * @param container 父view
     * @param media 数据
     */
    fun <T> bindItem(container: FrameLayout, media: T)

    /**
     * 拷贝原始的item
     *
     * @param items 原始的item
     */
    fun <T> copyItems(items: List<T>): List<T>
}
