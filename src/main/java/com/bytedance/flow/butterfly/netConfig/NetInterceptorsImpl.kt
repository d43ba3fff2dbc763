package com.bytedance.flow.butterfly.netConfig

import com.bytedance.rpc.transport.h
import com.bytedance.rpc.transport.k
import com.valrorel.butterfly.middleware.network.NetInterceptorService

class NetInterceptorsImpl : NetInterceptorService {
    /**
     * Adds no transport request interceptors; returns null rather than an empty list.
     */
    override fun getTransportReqInterceptors(): MutableList<h?>? {
        return null
    }

    /**
     * Each call builds new interceptor instances.
     */
    override fun getTransportResultInterceptors(): MutableList<k?>? {
        return mutableListOf(LoginInvalidInterceptor())
    }

    override fun getRpcInterceptors(): MutableList<com.bytedance.rpc.a.b_2?>? {
        return mutableListOf(RpcCallInterceptor())
    }

    override fun getRpcInvokeInterceptors(): MutableList<com.bytedance.rpc.a.c_2?>? {
        return null
    }

    /**
     * Retrofit-level interceptor that logs out on login-invalid responses.
     */
    override fun getRetrofitInterceptors(): MutableList<com.bytedance.retrofit2.c.a_2?>? {
        return mutableListOf(AccountExpiryInterceptor())
    }
}
