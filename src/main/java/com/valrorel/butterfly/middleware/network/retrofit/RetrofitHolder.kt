package com.valrorel.butterfly.middleware.network.retrofit

import com.bytedance.retrofit2.v
import com.bytedance.rpc.RpcService
import com.valrorel.butterfly.middleware.network.TTNetContextService
import com.valrorel.butterfly.middleware.network.retrofit.ext.DeferredCallAdapterFactory
import com.valrorel.butterfly.middleware.network.retrofit.ext.RetryAdapterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's Retrofit instances, one per base url, each with the Deferred and @Retry call adapters
 * (the interceptors are the global ones that NetworkBootstrap and NetInitializer add). The default base url is the
 * api url of TTNetContextService, or the RPC host setting when it gives none.
 */
class RetrofitHolder private constructor() {

    private val retrofits = ConcurrentHashMap<String, v>()

    /** Makes the Retrofit of the default base url. */
    fun init() {
        get(defaultBaseUrl())
    }

    fun get(baseUrl: String): v = retrofits.getOrPut(baseUrl) {
        v(baseUrl, null, listOf(DeferredCallAdapterFactory.createFactory(), RetryAdapterFactory.createFactory()))
    }

    companion object {
        private val instance = RetrofitHolder()

        @JvmStatic
        fun getInstance(): RetrofitHolder = instance

        /** The Retrofit of the default base url. */
        @JvmStatic
        fun getRetrofit(): v = instance.get(defaultBaseUrl())

        private fun defaultBaseUrl(): String {
            val apiUrl = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(TTNetContextService::class)?.getApiUrl()
            return if (apiUrl.isNullOrEmpty()) System.getProperty(RpcService.HOST_PROPERTY, RpcService.DEFAULT_HOST)!! else apiUrl
        }
    }
}
