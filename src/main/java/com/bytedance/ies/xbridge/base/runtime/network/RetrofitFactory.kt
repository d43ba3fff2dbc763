/*
 * Builds a Retrofit instance for the given base URL, registering a fixed set of builder components
 * and choosing the client factory from the useTtNet flag.
 */
package com.bytedance.ies.xbridge.base.runtime.network

import com.bytedance.retrofit2.v as Retrofit
import com.bytedance.retrofit2.d.a.h

object RetrofitFactory {

    fun createRetrofit(baseUrl: String, useTtNet:Boolean): Retrofit {
        return Retrofit.Builder()
                .a(baseUrl)
                .a(com.bytedance.frameworks.baselib.network.http.d.a.a.a_2.a())
                .a(h.a())
                .a(com.bytedance.frameworks.baselib.network.http.d.c_2())
                .a(com.bytedance.ttnet.f.b_2())
                .a(if (useTtNet) {
                    // True selects TtNetClientFactory and false selects DefaultClientFactory; both
                    // are cast to a_3, so the if expression yields that one type.
                    TtNetClientFactory() as com.bytedance.retrofit2.client.a_2.a_3
                } else {
                    DefaultClientFactory() as com.bytedance.retrofit2.client.a_2.a_3
                })
                .build()
    }
}
