package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/**
 * URI-进度映射工厂
 * @constructor 创建映射工厂实例
 */
internal object UriProgressMapFactory {
    /**
     * 创建并发的映射对象
     */
    fun createMap() = ConcurrentHashMap<Uri, Float>()
}
