package com.valrorel.butterfly.middleware.network.client

import com.bytedance.retrofit2.c_2
import com.bytedance.retrofit2.v

/**
 * Builds a Retrofit on a base url with the given interceptors and call adapter factories (the
 * global interceptors of RetrofitUtils run in every call as well). The network client reads
 * bodies itself, so the converter factories are not used.
 */
class NetworkClientBuilder(
    private val interceptors: List<com.bytedance.retrofit2.c.a_2>,
    private val converterFactories: List<Any>,
    private val callAdapterFactories: List<c_2.a_2>
) {
    fun build(baseUrl: String): v = v(baseUrl, interceptors, callAdapterFactories)
}
