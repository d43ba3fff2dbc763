package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * The host's implementations that bridge methods call. A page's XBridgeContext may carry its own
 * container; the global instance stands behind it.
 */
class DependContainer {
    var hostStyleUIDepend: IHostStyleUIDepend? = null
    var hostOpenDepend: IHostOpenDepend? = null
    var hostContextDepend: IHostContextDepend? = null
    var hostLogDepend: IHostLogDepend? = null
    var hostNetworkDepend: IHostNetworkDepend? = null
    var hostThreadPoolExecutorDepend: IHostThreadPoolExecutorDepend? = null
    var hostUserDepend: IHostUserDepend? = null
    var hostRouterDepend: IHostRouterDepend? = null
    var hostFrameworkDepend: IHostFrameworkDepend? = null

    fun getThreadPoolExecutorDepend(): IHostThreadPoolExecutorDepend? = hostThreadPoolExecutorDepend

    companion object {
        private val instance = DependContainer()

        @JvmStatic
        fun getInstance(): DependContainer? = instance
    }
}
