/*
 * Supplies the container with request parameters and with service creation built on the host
 * network client.
 */
package com.fenleza.business.hybrid.depend

import com.bytedance.applog.AppLog
import com.bytedance.bdinstall.Level
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.xbridge.base.runtime.depend.IHostNetworkDepend
import com.bytedance.ies.xbridge.base.runtime.depend.XIRetrofit
import com.bytedance.retrofit2.v
import com.valrorel.butterfly.middleware.network.client.NetworkClientBuilder
import java.util.LinkedHashMap

class HostNetworkDepend : IHostNetworkDepend {

    override fun getAPIParams(): Map<String, Any>? {
        // A fresh LinkedHashMap per call, filled in place by AppLog.a and returned in insertion
        // order.
        val params = LinkedHashMap<String, String>()
        AppLog.a(
            ProcessContext.getAppContext(),
            params,
            true,
            Level.L1
        )
        return params
    }

    override fun createRetrofit(baseUrl: String, isUseOkHttp: Boolean): XIRetrofit? {
        // Each call builds a new client for baseUrl with three empty lists; isUseOkHttp does not
        // affect the result.
        return RetrofitAdapter(NetworkClientBuilder(emptyList(), emptyList(), emptyList()).build(baseUrl))
    }

    /**
     * Forwards every create call unchanged to the wrapped client.
     */
    private class RetrofitAdapter(private val retrofit: v): XIRetrofit {

        override fun <T : Any?> create(service: Class<T>): T {
            return retrofit.a(service)
        }
    }


}
