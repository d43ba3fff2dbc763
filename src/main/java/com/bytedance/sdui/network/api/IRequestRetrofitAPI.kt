/*
 * Declares a single Retrofit-style request method with six parameters: a stream flag, a URL, a
 * value bound under the name "target", a request body, a header list and a tag. An annotation maps
 * each parameter, and only the tag must be non-null.
 */
package com.bytedance.sdui.network.api

import com.bytedance.retrofit2.b.a_2
import com.bytedance.retrofit2.b.ae
import com.bytedance.retrofit2.b.ag
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.b.d_2
import com.bytedance.retrofit2.b.l
import com.bytedance.retrofit2.b.t
import com.bytedance.retrofit2.b.z
import com.bytedance.retrofit2.mime.h

import java.util.List

import okhttp3.RequestBody

interface IRequestRetrofitAPI {

    //Post 请求通用请求方法
    @t
    @ae
    fun postStreamRequestAsync(
        @a_2 stream: Boolean ,
        @ag url: String? ,
        @z(a = "target") response: String? ,
        @b_2 body: RequestBody? ,
        @l headers: List<com.bytedance.retrofit2.client.b_2>? ,
        @d_2 tag: Any
    ): com.bytedance.retrofit2.b_2<h>?

}
