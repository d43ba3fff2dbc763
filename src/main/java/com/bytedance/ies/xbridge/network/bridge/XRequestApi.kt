package com.bytedance.ies.xbridge.network.bridge

import com.bytedance.retrofit2.b.ag
import com.bytedance.retrofit2.b.m
import com.bytedance.retrofit2.b.t
import com.bytedance.retrofit2.b_2

/**
 * x.request's calls: any url, the page's headers, the body as JSON text.
 */
interface XRequestApi {
    fun get(@ag url: String, @m headers: Map<String, String>): b_2<String>

    @t
    fun post(@ag url: String, @m headers: Map<String, String>, @com.bytedance.retrofit2.b.b_2 body: String): b_2<String>
}
