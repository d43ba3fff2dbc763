/*
 * Lets a profile list expose its first visible item's cover image and signal that it is ready.
 */
package com.bytedance.flow.butterfly.profile

import butterfly.api.common.resource.kotlin.Image

interface ProfileScrollListener {
    /**
     * 获取第一个可见item的封面
     */
    val firstVisibleItemImage: Image?

    fun onReady()
}
