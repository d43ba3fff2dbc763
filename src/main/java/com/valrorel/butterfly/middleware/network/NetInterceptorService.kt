/*
 * Declares a service that supplies interceptor lists for the TransportService request and result
 * stages, for RPC and RPC invoke interceptors, and a list typed by com.bytedance.retrofit2.c.a_2.
 * Each getter may return null, and any returned list may hold null entries.
 */
package com.valrorel.butterfly.middleware.network

import com.bytedance.news.common.service.manager.IService
import com.bytedance.rpc.a.RpcInvokeInterceptor
import com.bytedance.rpc.transport.TransportRequestInterceptor
import com.bytedance.rpc.transport.TransportResultInterceptor

interface NetInterceptorService: IService {
     /**
      * TransportService 请求拦截器提供
      */
     fun getTransportReqInterceptors(): MutableList<TransportRequestInterceptor?>?

     /**
      * TransportService 响应拦截器提供
      */
     fun getTransportResultInterceptors(): MutableList<TransportResultInterceptor?>?

     /**
      * RPC 请求拦截器提供
      */
     fun getRpcInterceptors(): MutableList<com.bytedance.rpc.a.RpcInterceptor?>?

     /**
      * RPC 请求拦截器提供
      */
     fun getRpcInvokeInterceptors(): MutableList<RpcInvokeInterceptor?>?

     /**
      * retrofit 拦截器
      */
     fun getRetrofitInterceptors(): MutableList<com.bytedance.retrofit2.c.a_2?>?
}
