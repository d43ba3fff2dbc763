/*
 * Declares a request interface with no method bodies. Each parameter carries an annotation from
 * the retrofit2 package that tells that library how to use it. All four methods return the same
 * call wrapper typed by a mime body. Each one takes a timeout, a URL, a parameter map, a list of
 * header objects and a trailing untyped object.
 */
package com.bytedance.ilasdk.internal;

import java.util.List;
import java.util.Map;

public interface NetWorkApi {
    @com.bytedance.retrofit2.b.h
    com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> doGetInput(@com.bytedance.retrofit2.b.a_2 boolean nt, @com.bytedance.retrofit2.b.o int timeout, @com.bytedance.retrofit2.b.ag String url, @com.bytedance.retrofit2.b.aa(a = true) Map<String, String> params, @com.bytedance.retrofit2.b.l List<com.bytedance.retrofit2.client.b_2> headers, @com.bytedance.retrofit2.b.d_2 Object methodField);

    /**
     * The two doGetInput overloads differ only in the okhttp3 RequestBody parameter in this one.
     * Both take a leading boolean and mark the parameter map with a = true, which the doPostInput
     * methods do not.
     */
    @com.bytedance.retrofit2.b.h
    com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> doGetInput(@com.bytedance.retrofit2.b.a_2 boolean nt, @com.bytedance.retrofit2.b.o int timeout, @com.bytedance.retrofit2.b.ag String url, @com.bytedance.retrofit2.b.aa(a = true) Map<String, String> params, @com.bytedance.retrofit2.b.l List<com.bytedance.retrofit2.client.b_2> headers,
                                                   @com.bytedance.retrofit2.b.b_2 okhttp3.RequestBody body, @com.bytedance.retrofit2.b.d_2 Object methodField);

    @com.bytedance.retrofit2.b.t
    com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> doPostInput(@com.bytedance.retrofit2.b.o int timeout, @com.bytedance.retrofit2.b.ag String url, @com.bytedance.retrofit2.b.aa Map<String, String> params, @com.bytedance.retrofit2.b.l List<com.bytedance.retrofit2.client.b_2> headers,
                                                    @com.bytedance.retrofit2.b.d_2 Object methodField);

    /**
     * This overload adds a RequestBody before the trailing object, matching the second doGetInput
     * overload.
     */
    @com.bytedance.retrofit2.b.t
    com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> doPostInput(@com.bytedance.retrofit2.b.o int timeout, @com.bytedance.retrofit2.b.ag String url, @com.bytedance.retrofit2.b.aa Map<String, String> params, @com.bytedance.retrofit2.b.l List<com.bytedance.retrofit2.client.b_2> headers,
                                                    @com.bytedance.retrofit2.b.b_2 okhttp3.RequestBody body, @com.bytedance.retrofit2.b.d_2 Object methodField);
}
