// Stand-in for the network library's Retrofit (a base url and the service proxies made on it); no registry serves it.
// Every service method returns a com.bytedance.retrofit2.n call that runs on OkHttp.
package com.bytedance.retrofit2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public final class v {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String baseUrl;
    private final List<com.bytedance.retrofit2.c.a_2> interceptors;

    public v(String baseUrl, List<com.bytedance.retrofit2.c.a_2> interceptors) {
        this.baseUrl = baseUrl;
        this.interceptors = interceptors == null ? new ArrayList<>() : new ArrayList<>(interceptors);
    }

    /** A proxy of the service interface; each method call gives a new, unstarted call. */
    @SuppressWarnings("unchecked")
    public <T> T a(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return service.getName() + "@" + baseUrl;
                        }
                    }
                    return new n<>(this, method, args);
                });
    }

    /**
     * Builds a v on an endpoint with interceptors. A client provider and converter and call-adapter factories are
     * taken, but every v runs its calls on its own OkHttp client and hands bodies on unconverted.
     */
    public static final class Builder {
        private String baseUrl;
        private final List<com.bytedance.retrofit2.c.a_2> interceptors = new ArrayList<>();

        public Builder a(String endpoint) {
            baseUrl = endpoint;
            return this;
        }

        public Builder a(com.bytedance.retrofit2.c.a_2 interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder a(com.bytedance.retrofit2.client.a_2.a_3 clientProvider) {
            return this;
        }

        public Builder a(Object factory) {
            return this;
        }

        public v build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Endpoint may not be null.");
            }
            return new v(baseUrl, interceptors);
        }
    }

    String baseUrl() {
        return baseUrl;
    }

    OkHttpClient client() {
        return CLIENT;
    }
}
