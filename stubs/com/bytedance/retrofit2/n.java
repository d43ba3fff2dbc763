// Stand-in for the network library's HTTP call; no registry serves it. It builds the request from the service method's
// annotations (com.bytedance.retrofit2.b) and runs it on OkHttp. A status outside 2xx fails the call with
// com.bytedance.frameworks.baselib.network.http.b.c_2; a body longer than the max-length argument (b.o) fails it too. The add-common-params argument (b.a_2) adds nothing: the
// common parameters come from the app's interceptors, and none is registered with this client.
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.b.c_2;
import com.bytedance.retrofit2.b.ae;
import com.bytedance.retrofit2.b.ag;
import com.bytedance.retrofit2.b.d_2;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.t;
import com.bytedance.retrofit2.mime.f;
import com.bytedance.retrofit2.mime.h;
import com.bytedance.retrofit2.mime.i;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

public final class n<T> implements b_2<T> {

    private final v retrofit;
    private final Method method;
    private final Object[] args;
    private final com.bytedance.ttnet.c.b_2 info = new com.bytedance.ttnet.c.b_2();
    private volatile Call call;
    private volatile boolean canceled;
    private boolean executed;
    private Response response;
    private long maxLength = -1;

    n(v retrofit, Method method, Object[] args) {
        this.retrofit = retrofit;
        this.method = method;
        this.args = args == null ? new Object[0] : args;
    }

    @Override
    public aa<T> execute() throws Exception {
        Call okCall = start();
        return toResponse(okCall.execute());
    }

    @Override
    public void enqueue(final e_2<T> callback) {
        final Call okCall;
        try {
            okCall = start();
        } catch (Exception e) {
            callback.onFailure(this, e);
            return;
        }
        okCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(n.this, e);
            }

            @Override
            public void onResponse(Call c, Response r) {
                aa<T> result;
                try {
                    result = toResponse(r);
                } catch (Exception e) {
                    callback.onFailure(n.this, e);
                    return;
                }
                callback.onResponse(n.this, result);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        Call c = call;
        return canceled || (c != null && c.isCanceled());
    }

    /** Fills the request info from the response, once it has come. */
    public void doCollect() {
        Response r;
        synchronized (this) {
            r = response;
        }
        if (r != null) {
            info.e = r.receivedResponseAtMillis() - r.sentRequestAtMillis();
            info.y = r.request().method() + " " + r.request().url() + " " + r.code();
        }
    }

    private synchronized Call start() throws IOException {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
        if (canceled) {
            throw new IOException("Canceled");
        }
        OkHttpClient client = retrofit.client();
        Request.Builder request = new Request.Builder();
        HttpUrl base = HttpUrl.get(retrofit.baseUrl());
        HttpUrl.Builder url = null;
        boolean post = method.isAnnotationPresent(t.class);
        boolean form = method.isAnnotationPresent(g.class);
        RequestBody body = null;
        FormBody.Builder fields = form ? new FormBody.Builder() : null;
        Annotation[][] annotations = method.getParameterAnnotations();
        List<Runnable> queries = new ArrayList<>();
        final HttpUrl.Builder[] target = new HttpUrl.Builder[1];
        for (int p = 0; p < annotations.length; p++) {
            final Object arg = args[p];
            for (final Annotation a : annotations[p]) {
                if (a instanceof ag) {
                    HttpUrl resolved = base.resolve(arg == null ? "" : (String) arg);
                    if (resolved == null) {
                        throw new IllegalArgumentException("bad url " + arg);
                    }
                    url = resolved.newBuilder();
                } else if (a instanceof com.bytedance.retrofit2.b.aa && arg != null) {
                    queries.add(() -> {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            if (e.getKey() == null || e.getValue() == null) {
                                continue;
                            }
                            if (((com.bytedance.retrofit2.b.aa) a).a()) {
                                target[0].addEncodedQueryParameter(e.getKey().toString(), e.getValue().toString());
                            } else {
                                target[0].addQueryParameter(e.getKey().toString(), e.getValue().toString());
                            }
                        }
                    });
                } else if (a instanceof com.bytedance.retrofit2.b.f && arg != null && fields != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getKey() == null || e.getValue() == null) {
                            continue;
                        }
                        if (((com.bytedance.retrofit2.b.f) a).a()) {
                            fields.addEncoded(e.getKey().toString(), e.getValue().toString());
                        } else {
                            fields.add(e.getKey().toString(), e.getValue().toString());
                        }
                    }
                } else if (a instanceof l && arg != null) {
                    for (Object header : (List<?>) arg) {
                        com.bytedance.retrofit2.client.b_2 hd = (com.bytedance.retrofit2.client.b_2) header;
                        if (hd != null && hd.a() != null && hd.b() != null) {
                            request.addHeader(hd.a(), hd.b());
                        }
                    }
                } else if (a instanceof com.bytedance.retrofit2.b.b_2 && arg != null) {
                    body = arg instanceof RequestBody ? (RequestBody) arg : toBody((i) arg);
                } else if (a instanceof com.bytedance.retrofit2.b.o && arg != null) {
                    maxLength = ((Number) arg).longValue();
                } else if (a instanceof d_2 && arg instanceof com.bytedance.ttnet.c.d_2) {
                    com.bytedance.ttnet.c.d_2 timeouts = (com.bytedance.ttnet.c.d_2) arg;
                    OkHttpClient.Builder b = client.newBuilder();
                    if (timeouts.c > 0) {
                        b.connectTimeout(timeouts.c, TimeUnit.MILLISECONDS);
                    }
                    if (timeouts.d > 0) {
                        b.readTimeout(timeouts.d, TimeUnit.MILLISECONDS);
                    }
                    if (timeouts.e > 0) {
                        b.writeTimeout(timeouts.e, TimeUnit.MILLISECONDS);
                    }
                    client = b.build();
                }
            }
        }
        target[0] = url != null ? url : base.newBuilder();
        for (Runnable q : queries) {
            q.run();
        }
        request.url(target[0].build());
        if (post) {
            if (fields != null) {
                body = fields.build();
            } else if (body == null) {
                body = RequestBody.create(null, new byte[0]);
            }
            request.post(body);
        } else {
            request.get();
        }
        Call c = client.newCall(request.build());
        call = c;
        return c;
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

    @SuppressWarnings("unchecked")
    private aa<T> toResponse(Response r) throws IOException {
        synchronized (this) {
            response = r;
        }
        List<com.bytedance.retrofit2.client.b_2> headers = new ArrayList<>();
        for (int k = 0; k < r.headers().size(); k++) {
            headers.add(new com.bytedance.retrofit2.client.b_2(r.headers().name(k), r.headers().value(k)));
        }
        if (!r.isSuccessful()) {
            r.close();
            throw new c_2(r.code(), r.message());
        }
        final ResponseBody okBody = r.body();
        h body = null;
        if (okBody != null) {
            final String type = okBody.contentType() == null ? null : okBody.contentType().toString();
            if (method.isAnnotationPresent(ae.class)) {
                body = new h() {
                    @Override
                    public String b() {
                        return type;
                    }

                    @Override
                    public long c() {
                        return okBody.contentLength();
                    }

                    @Override
                    public InputStream ay_() {
                        return okBody.byteStream();
                    }
                };
            } else {
                try {
                    byte[] bytes = okBody.bytes();
                    if (maxLength >= 0 && bytes.length > maxLength) {
                        throw new IOException("response body of " + bytes.length + " bytes is over " + maxLength);
                    }
                    body = new f(type, bytes);
                } finally {
                    r.close();
                }
            }
        }
        com.bytedance.retrofit2.client.c_2 raw = new com.bytedance.retrofit2.client.c_2(
                r.request().url().toString(), r.code(), r.message(), headers, body, info);
        return new aa<>(raw, (T) body);
    }
}
