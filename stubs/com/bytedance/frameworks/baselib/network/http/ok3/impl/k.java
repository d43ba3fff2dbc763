// Stand-in for the network library's OkHttp3 client (one a process, runs client requests on OkHttp); no registry
// serves the library, OkHttp does the work.
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import android.content.Context;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.a_2;
import com.bytedance.retrofit2.client.b_2;
import com.bytedance.retrofit2.client.c_2;
import com.bytedance.retrofit2.client.d_2;
import com.bytedance.retrofit2.mime.f;
import com.bytedance.retrofit2.mime.i;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

public class k implements a_2 {

    private static volatile k instance;

    private final OkHttpClient base;
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    protected k(OkHttpClient base) {
        this.base = base;
    }

    /** The process's client. */
    public static k a(Context context) {
        if (instance == null) {
            synchronized (k.class) {
                if (instance == null) {
                    instance = new k(new OkHttpClient());
                }
            }
        }
        return instance;
    }

    /** Adds an interceptor to every later call; one already added is not added again. */
    public synchronized void a(Interceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    @Override
    public d_2 a(final Request request) {
        return () -> execute(request);
    }

    private c_2 execute(Request request) throws IOException {
        OkHttpClient.Builder builder = base.newBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        okhttp3.Request.Builder ok = new okhttp3.Request.Builder().url(request.getUrl());
        for (b_2 header : request.getHeaders()) {
            if (header != null && header.a() != null && header.b() != null) {
                ok.addHeader(header.a(), header.b());
            }
        }
        String method = request.getMethod() == null ? "GET" : request.getMethod().toUpperCase();
        Object given = request.getBody();
        RequestBody body = given instanceof RequestBody ? (RequestBody) given : given instanceof i ? toBody((i) given) : null;
        if (body == null && HttpMethod.requiresRequestBody(method)) {
            body = RequestBody.create(null, new byte[0]);
        }
        ok.method(method, body);
        try (Response response = builder.build().newCall(ok.build()).execute()) {
            List<b_2> headers = new ArrayList<>();
            for (int n = 0; n < response.headers().size(); n++) {
                headers.add(new b_2(response.headers().name(n), response.headers().value(n)));
            }
            ResponseBody okBody = response.body();
            f typed = null;
            if (okBody != null) {
                typed = new f(okBody.contentType() == null ? null : okBody.contentType().toString(), okBody.bytes());
            }
            return new c_2(response.request().url().toString(), response.code(), response.message(), headers, typed, null);
        }
    }

    private static RequestBody toBody(final i output) {
        final MediaType type = output.b() == null ? null : MediaType.parse(output.b());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() throws IOException {
                return output.c();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                output.a(sink.outputStream());
            }
        };
    }
}
