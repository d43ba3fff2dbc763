/*
 * Declares the three request shapes that the streamBy* functions in NetworkStreamProxy call on a
 * service that RetrofitUtils.a creates for a parsed base URL. Every method takes the silence flag,
 * timeout, relative path, query map and header list. postByForm adds a form map and postByJson a
 * body map. Each returns a nullable call, which the caller executes itself.
 */
package com.fenleza.fly.algorithm.manager

import com.bytedance.retrofit2.b.a_2
import com.bytedance.retrofit2.b.aa
import com.bytedance.retrofit2.b.ae
import com.bytedance.retrofit2.b.ag
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.b.f
import com.bytedance.retrofit2.b.g
import com.bytedance.retrofit2.b.h
import com.bytedance.retrofit2.b.l
import com.bytedance.retrofit2.b.o
import com.bytedance.retrofit2.b.t

interface INetworkProxyApi {

    /**
     * relativePath and queryMap carry the parts that parseUrl split off the caller's URL, while
     * the base URL is fixed when the service is created.
     */
    @h
    @ae
    fun get(
            @a_2 silenceMode: Boolean,
            @o timeout: Int,
            @ag relativePath: String,
            @aa(a = true) queryMap: Map<String, String>?,
            @l headers: List<com.bytedance.retrofit2.client.b_2>?
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h>?

    @t
    @g
    @ae
    fun postByForm(
            @a_2 silenceMode: Boolean,
            @o timeout: Int,
            @ag relativePath: String,
            @aa(a = true) queryMap: Map<String, String>?,
            @f form: Map<String, *>?,
            @l headers: List<com.bytedance.retrofit2.client.b_2>?
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h>?

    @t
    @ae
    fun postByJson(
            @a_2 silenceMode: Boolean,
            @o timeout: Int,
            @ag relativePath: String,
            @aa(a = true) queryMap: Map<String, String>?,
            @b_2 body: Map<String, *>?,
            @l headers: List<com.bytedance.retrofit2.client.b_2>?
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h>?
}
