// Stand-in for the network library's Retrofit (a base url and the service proxies made on it); no registry serves it.
// A service method that returns a call (b_2) gets a com.bytedance.retrofit2.n call that runs on OkHttp; any other
// return type goes to the first call adapter factory (c_2.a_2) that takes it.
package com.bytedance.retrofit2;

import com.bytedance.ttnet.utils.RetrofitUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public final class v {

    /**
     * A request that fails on a kept-alive connection the server has closed as idle goes again on a new connection,
     * as with the library's kernel (OkHttp's retry on connection failure).
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String baseUrl;
    private final List<com.bytedance.retrofit2.c.a_2> interceptors;
    private final List<c_2.a_2> callAdapterFactories;

    public v(String baseUrl, List<com.bytedance.retrofit2.c.a_2> interceptors) {
        this(baseUrl, interceptors, null);
    }

    public v(String baseUrl, List<com.bytedance.retrofit2.c.a_2> interceptors, List<c_2.a_2> callAdapterFactories) {
        this.baseUrl = baseUrl;
        this.interceptors = interceptors == null ? new ArrayList<>() : new ArrayList<>(interceptors);
        this.callAdapterFactories = callAdapterFactories == null ? new ArrayList<>() : new ArrayList<>(callAdapterFactories);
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
                    return adapt(method, args);
                });
    }

    @SuppressWarnings("unchecked")
    private Object adapt(Method method, Object[] args) {
        Type returnType = method.getGenericReturnType();
        if (c_2.a_2.a(returnType) == b_2.class) {
            Type bodyType = returnType instanceof ParameterizedType ? c_2.a_2.a(0, (ParameterizedType) returnType) : null;
            return new n<>(this, method, args, bodyType);
        }
        for (c_2.a_2 factory : callAdapterFactories) {
            c_2<Object, Object> adapter = (c_2<Object, Object>) factory.a(returnType, method.getAnnotations(), this);
            if (adapter != null) {
                return adapter.a(new n<>(this, method, args, adapter.a()));
            }
        }
        throw new IllegalArgumentException("no call adapter for " + returnType + " of " + method);
    }

    /**
     * Builds a v on an endpoint with interceptors and call adapter factories (c_2.a_2). A client provider and
     * converter factories are taken, but every v runs its calls on its own OkHttp client and reads bodies as n does.
     */
    public static final class Builder {
        private String baseUrl;
        private final List<com.bytedance.retrofit2.c.a_2> interceptors = new ArrayList<>();
        private final List<c_2.a_2> callAdapterFactories = new ArrayList<>();

        public Builder a(String endpoint) {
            baseUrl = endpoint;
            return this;
        }

        public Builder a(com.bytedance.retrofit2.c.a_2 interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder a(c_2.a_2 callAdapterFactory) {
            callAdapterFactories.add(callAdapterFactory);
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
            return new v(baseUrl, interceptors, callAdapterFactories);
        }
    }

    String baseUrl() {
        return baseUrl;
    }

    OkHttpClient client() {
        return CLIENT;
    }

    /** The global interceptors, then this Retrofit's own. */
    List<com.bytedance.retrofit2.c.a_2> interceptors() {
        List<com.bytedance.retrofit2.c.a_2> all = new ArrayList<>(RetrofitUtils.a());
        all.addAll(interceptors);
        return all;
    }
}
