// Stand-in for the network library's Retrofit helpers; no registry serves it.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.client.b_2;
import com.bytedance.retrofit2.v;

import java.util.List;

public final class RetrofitUtils {

    private RetrofitUtils() {
    }

    /** A Retrofit on baseUrl with the interceptors; converterFactory, when given, is not used by this client. */
    public static v a(String baseUrl, List<com.bytedance.retrofit2.c.a_2> interceptors, Object converterFactory) {
        return new v(baseUrl, interceptors);
    }

    /** The value of the first header called name (any case), or null. */
    public static String a(List<b_2> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (b_2 header : headers) {
            if (header != null && name.equalsIgnoreCase(header.a())) {
                return header.b();
            }
        }
        return null;
    }
}
