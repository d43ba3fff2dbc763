/*
 * Supplies the host network dependency: createRetrofit builds an instance through RetrofitFactory
 * and wraps it so callers only see XIRetrofit, while getAPIParams keeps the interface's default
 * behavior.
 */
package com.bytedance.ies.xbridge.base.runtime.helper

import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.base.runtime.depend.XIRetrofit
import com.bytedance.ies.xbridge.base.runtime.network.RetrofitFactory
import com.bytedance.retrofit2.v as Retrofit

class DefaultHostNetworkDepend : IHostNetworkDepend {
    override fun getAPIParams(): Map<String, Any>? {
        return super.getAPIParams()
    }

    /**
     * Adapter whose create forwards each service class unchanged to retrofit.a.
     */
    private inner class RetrofitWrapper(private val retrofit: Retrofit) : XIRetrofit {
        override fun <T> create(service: Class<T>): T = retrofit.a(service)
    }

    override fun createRetrofit(baseUrl: String, isUseOkHttp: Boolean): XIRetrofit {
        return RetrofitWrapper(RetrofitFactory.createRetrofit(baseUrl, isUseOkHttp))
    }

}
