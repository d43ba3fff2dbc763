// Stand-in for the network library's Retrofit helpers; no registry serves it. Interceptors added with a(interceptor)
// run in every call of every Retrofit, before a Retrofit's own.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.client.b_2;
import com.bytedance.retrofit2.v;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RetrofitUtils {

    private static final List<com.bytedance.retrofit2.c.a_2> GLOBAL_INTERCEPTORS = new CopyOnWriteArrayList<>();

    private RetrofitUtils() {
    }

    /** Adds an interceptor to every call; one of a class already added is not added again. */
    public static synchronized void a(com.bytedance.retrofit2.c.a_2 interceptor) {
        if (interceptor == null) {
            return;
        }
        for (com.bytedance.retrofit2.c.a_2 added : GLOBAL_INTERCEPTORS) {
            if (added.getClass() == interceptor.getClass()) {
                return;
            }
        }
        GLOBAL_INTERCEPTORS.add(interceptor);
    }

    /** The interceptors added with a(interceptor), in order. */
    public static List<com.bytedance.retrofit2.c.a_2> a() {
        return GLOBAL_INTERCEPTORS;
    }

    /** A Retrofit on baseUrl with the interceptors; converterFactory, when given, is not used by this client. */
    public static v a(String baseUrl, List<com.bytedance.retrofit2.c.a_2> interceptors, Object converterFactory) {
        return new v(baseUrl, interceptors);
    }

    /** A service of the given interface on baseUrl. */
    public static <T> T a(String baseUrl, Class<T> service) {
        return new v(baseUrl, null).a(service);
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
