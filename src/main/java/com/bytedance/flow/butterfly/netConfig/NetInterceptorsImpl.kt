package com.bytedance.flow.butterfly.netConfig

import com.bytedance.rpc.transport.h
import com.bytedance.rpc.transport.k
import com.valrorel.butterfly.middleware.network.NetInterceptorService

class NetInterceptorsImpl : NetInterceptorService {
    /**
     * Adds no transport request interceptors; returns null rather than an empty list.
     */
    override fun getTransportReqInterceptors(): List<h>? {
        return null
    }

    /**
     * Each call builds new interceptor instances.
     */
    override fun getTransportResultInterceptors(): List<k> {
        return listOf(LoginInvalidInterceptor())
    }

    override fun getRpcInterceptors(): List<com.bytedance.rpc.a.b_2> {
        return listOf(RpcCallInterceptor())
    }

    override fun getRpcInvokeInterceptors(): List<com.bytedance.rpc.a.c_2>? {
        return null
    }

    /**
     * Retrofit-level interceptor that logs out on login-invalid responses.
     */
    override fun getRetrofitInterceptors(): List<com.bytedance.retrofit2.c.a_2> {
        return listOf(AccountExpiryInterceptor())
    }
}
