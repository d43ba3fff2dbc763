package com.bytedance.android.monitorV2.container

import android.webkit.WebView
import com.bytedance.android.monitorV2.info.HostInfo
import com.bytedance.android.monitorV2.info.NetworkInfo
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * What the host's containers bind to a web view: their ids, each container's data (its name,
 * schema and url), and the host and network info of the view. The app binds none yet.
 */
object WebViewInfoHelper {
    private val containerIds = WeakHashMap<WebView, List<String>>()
    private val containerData = ConcurrentHashMap<String, Map<String, Any?>>()
    private val hostInfo = WeakHashMap<WebView, HostInfo>()
    private val networkInfo = WeakHashMap<WebView, NetworkInfo>()

    fun getContainerIds(view: WebView): List<String> = synchronized(containerIds) { containerIds[view] } ?: emptyList()

    fun getInfo(containerId: String): Map<String, Any?> = containerData[containerId] ?: emptyMap()

    fun getContainerData(containerId: String): Map<String, Any?> = getInfo(containerId)

    fun getHostInfo(view: WebView): HostInfo? = synchronized(hostInfo) { hostInfo[view] }

    fun getNetworkInfo(view: WebView): NetworkInfo? = synchronized(networkInfo) { networkInfo[view] }
}
