/*
 * Declares four request methods. Each takes an int maxLength, a url String, a list of client.b_2
 * headers and an addCommonParams flag, and each returns a b_2 typed by its result.
 */
package com.bytedance.flow.butterfly.net;

import com.bytedance.retrofit2.b.ag;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.o;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.mime.i;

import java.util.List;
import java.util.Map;

public interface ICommonApi {
    @com.bytedance.retrofit2.b.t
    b_2<String> postData(@o int maxLength, @ag String url, @com.bytedance.retrofit2.b.b_2 i body, @l List<com.bytedance.retrofit2.client.b_2> headers, @com.bytedance.retrofit2.b.a_2 boolean addCommonParams);

    @com.bytedance.retrofit2.b.h
    b_2<String> get(@o int maxLength, @ag String url, @l List<com.bytedance.retrofit2.client.b_2> headers, @com.bytedance.retrofit2.b.a_2 boolean addCommonParams);

    /**
     * Same parameters and annotations as postData; only the result type differs, mime.h instead of
     * String.
     */
    @com.bytedance.retrofit2.b.t
    b_2<com.bytedance.retrofit2.mime.h> postDataStream(@o int maxLength, @ag String url, @com.bytedance.retrofit2.b.b_2 i body, @l List<com.bytedance.retrofit2.client.b_2> headers, @com.bytedance.retrofit2.b.a_2 boolean addCommonParams);

    @g
    @com.bytedance.retrofit2.b.t
    b_2<String> postForm(@o int maxLength, @ag String url, @f(a = true) Map<String, String> fields, @l List<com.bytedance.retrofit2.client.b_2> headers, @com.bytedance.retrofit2.b.a_2 boolean addCommonParams);
}
