/*
 * Declares the three request shapes TTNetTransportClient issues: one with queries only, one
 * carrying a body of type i, and one carrying a field map. Each also takes the secure flag, a url,
 * the query map, a header list and a metrics object, and each returns a b_2 of h.
 * TTNetTransportClient gets an implementation from RetrofitUtils.a(...).a(RetrofitApi.class), one
 * per URL prefix. It calls form for form POSTs, post for other POSTs and get otherwise.
 */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.retrofit2.b.aa;
import com.bytedance.retrofit2.b.ae;
import com.bytedance.retrofit2.b.ag;
import com.bytedance.retrofit2.b.d_2;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.t;
import com.bytedance.retrofit2.mime.h;
import com.bytedance.retrofit2.mime.i;

import java.util.List;
import java.util.Map;

interface RetrofitApi {

    /**
     * get 请求
     */
    @com.bytedance.retrofit2.b.h
    @ae
    com.bytedance.retrofit2.b_2<h> get(
            @com.bytedance.retrofit2.b.a_2 boolean isSecure,
            @ag String url,
            @aa(a = true) Map<String, String> queries,
            @l List<com.bytedance.retrofit2.client.b_2> headers,
            @d_2 Object metrics
    );

    /**
     * post 请求
     */
    @t
    @ae
    com.bytedance.retrofit2.b_2<h> post(
            @com.bytedance.retrofit2.b.a_2 boolean isSecure,
            @ag String url,
            @aa Map<String, String> queries,
            @com.bytedance.retrofit2.b.b_2 i body,
            @l List<com.bytedance.retrofit2.client.b_2> headers,
            @d_2 Object metrics
    );

    /**
     * form 表单请求
     */
    @t
    @g
    @ae
    com.bytedance.retrofit2.b_2<h> form(
            @com.bytedance.retrofit2.b.a_2 boolean isSecure,
            @ag String url,
            @aa Map<String, String> queries,
            @f(a = true) Map<String, String> fields,
            @l List<com.bytedance.retrofit2.client.b_2> headers,
            @d_2 Object metrics
    );
}
