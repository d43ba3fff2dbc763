package com.valrorel.butterfly.middleware.network.startup

import com.bytedance.ttnet.utils.RetrofitUtils
import com.valrorel.butterfly.middleware.network.NetInterceptorService

/**
 * Puts the app's network interceptors (NetInterceptorService) into the network library: its
 * Retrofit interceptors run in every call, after the common-header one; its transport result
 * interceptors are told of every RPC result.
 */
object NetInitializer {
    fun start() {
        val service = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(NetInterceptorService::class) ?: return
        service.getRetrofitInterceptors()?.forEach { it?.let(RetrofitUtils::a) }
        service.getTransportResultInterceptors()?.forEach { it?.let(com.bytedance.rpc.RpcService::addResultInterceptor) }
    }
}
