package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * The host's network setup for bridge methods.
 */
interface IHostNetworkDepend {
    fun getAPIParams(): Map<String, Any>? = emptyMap()

    fun createRetrofit(baseUrl: String, isUseOkHttp: Boolean): XIRetrofit?
}
