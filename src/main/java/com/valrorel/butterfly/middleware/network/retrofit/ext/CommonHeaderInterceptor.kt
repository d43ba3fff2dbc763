/*
 * Adds shared headers to each request that passes through this interceptor. It copies the
 * request's existing headers, appends each entry from NetHostParamService.getCommonHeaders(),
 * rebuilds the request with the combined list and sends it on down the chain.
 */
package com.valrorel.butterfly.middleware.network.retrofit.ext

import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.c.a_2
import com.bytedance.retrofit2.client.b_2
import com.valrorel.butterfly.middleware.network.NetHostParamService

class CommonHeaderInterceptor : a_2 {

    override fun a(chain: a_2.a_3): aa<*> {
        val request = chain.a()

        // A null header list becomes an empty mutable copy, so appending always works; when no
        // service is found, the request goes on with only its own headers.
        val headerList = ArrayList(request.headers ?: emptyList())
        val netHostParamService = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(NetHostParamService::class) as NetHostParamService?
        netHostParamService?.getCommonHeaders()
            ?.forEach { entry ->
                val header = b_2(entry.key, entry.value?.toString())
                headerList.add(header)
            }

        val newRequest = request.newBuilder().a(headerList).a()
        return chain.a(newRequest)
    }
}
