/*
 * Registers the app's interceptors with the network middleware. LoginInvalidInterceptor handles
 * transport results, RpcCallInterceptor handles RPC calls and AccountExpiryInterceptor handles
 * retrofit calls. The transport-request and RPC-invoke slots return null.
 */
package com.bytedance.flow.butterfly.netConfig

import com.bytedance.rpc.transport.TransportRequestInterceptor
import com.bytedance.rpc.transport.TransportResultInterceptor
import com.valrorel.butterfly.middleware.network.NetInterceptorService

class NetInterceptorsImpl : NetInterceptorService {
    override fun getTransportReqInterceptors(): MutableList<TransportRequestInterceptor?>? {
        return null
    }

    override fun getTransportResultInterceptors(): MutableList<TransportResultInterceptor?>? {
        // Each call creates a new interceptor instance.
        return mutableListOf(LoginInvalidInterceptor())
    }

    override fun getRpcInterceptors(): MutableList<com.bytedance.rpc.a.RpcInterceptor?>? {
        return mutableListOf(RpcCallInterceptor())
    }

    override fun getRpcInvokeInterceptors(): MutableList<com.bytedance.rpc.a.RpcInvokeInterceptor?>? {
        return null
    }

    override fun getRetrofitInterceptors(): MutableList<com.bytedance.retrofit2.c.a_2?>? {
        return mutableListOf(AccountExpiryInterceptor())
    }
}
