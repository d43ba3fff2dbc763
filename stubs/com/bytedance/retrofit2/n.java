// Stand-in for the network library's HTTP call; no registry serves it. It builds the request from the service method's
// annotations (com.bytedance.retrofit2.b, and the plain-named POST, FormUrlEncoded, Field, Headers, Multipart, PartMap of .http) and runs it on OkHttp. A status outside 2xx reaches an enqueued call's
// callback as a response (no typed body), and fails execute() with com.bytedance.frameworks.baselib.network.http.b.c_2;
// a body longer than the max-length argument (b.o) fails the call.
// The add-common-params argument (b.a_2) adds nothing: the
// common parameters come from the app's interceptors (c.a_2), which run around the request in order, the
// global ones (RetrofitUtils.a(interceptor)) first. A body of a type other than the typed input (mime.h) or
// String is read from JSON with Gson; a body argument other than a typed output (mime.i) or an OkHttp body is sent as
// JSON (a String as it is).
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

public final class n<T> implements b_2<T> {

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    private final v retrofit;
    private final Method method;
    private final Object[] args;
    private final com.bytedance.ttnet.c.b_2 info = new com.bytedance.ttnet.c.b_2();
    private final Type bodyType;
    private volatile Call call;
    private OkHttpClient client;
    private volatile boolean canceled;
    private boolean executed;
    private Response response;
    private long maxLength = -1;

    n(v retrofit, Method method, Object[] args, Type bodyType) {
        this.retrofit = retrofit;
        this.method = method;
        this.args = args == null ? new Object[0] : args;
        this.bodyType = bodyType;
    }

    @Override
    public aa<T> execute() throws Exception {
        aa<T> result = proceed(start(), 0);
        if (!result.d()) {
            throw new c_2(result.b(), result.g());
        }
        return result;
    }

    @Override
    public void enqueue(final e_2<T> callback) {
        retrofit.client().dispatcher().executorService().execute(() -> {
            aa<T> result;
            try {
                result = proceed(start(), 0);
            } catch (Throwable e) {
                callback.onFailure(n.this, e);
                return;
            }
            callback.onResponse(n.this, result);
        });
    }

    /** A new, unstarted call of the same method with the same arguments. */
    @Override
    public n<T> clone() {
        return new n<>(retrofit, method, args, bodyType);
    }

    /** Runs the interceptor at index, or, past the last, sends the request. */
    @SuppressWarnings("unchecked")
    private aa<T> proceed(final com.bytedance.retrofit2.client.Request request, final int index) throws Exception {
        List<com.bytedance.retrofit2.c.a_2> interceptors = retrofit.interceptors();
        if (index < interceptors.size()) {
            return (aa<T>) interceptors.get(index).a(new com.bytedance.retrofit2.c.a_2.a_3() {
                @Override
                public com.bytedance.retrofit2.client.Request a() {
                    return request;
                }

                @Override
                public aa<?> a(com.bytedance.retrofit2.client.Request next) throws Exception {
                    return proceed(next, index + 1);
                }
            });
        }
        Request.Builder okRequest = new Request.Builder()
                .url(request.getUrl())
                .method(request.getMethod(), (RequestBody) request.getBody());
        for (com.bytedance.retrofit2.client.b_2 header : request.getHeaders()) {
            if (header != null && header.a() != null && header.b() != null) {
                okRequest.addHeader(header.a(), header.b());
            }
        }
        Call c = client.newCall(okRequest.build());
        call = c;
        if (canceled) {
            c.cancel();
        }
        return toResponse(c.execute());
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

    private synchronized com.bytedance.retrofit2.client.Request start() throws IOException {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
        if (canceled) {
            throw new IOException("Canceled");
        }
        return build();
    }

    @Override
    public synchronized com.bytedance.retrofit2.client.Request request() {
        try {
            return build();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private com.bytedance.retrofit2.client.Request build() throws IOException {
        OkHttpClient client = retrofit.client();
        List<com.bytedance.retrofit2.client.b_2> headers = new ArrayList<>();
        HttpUrl base = HttpUrl.get(retrofit.baseUrl());
        HttpUrl.Builder url = null;
        com.bytedance.retrofit2.http.POST plainPost = method.getAnnotation(com.bytedance.retrofit2.http.POST.class);
        // Only the two POST annotations are checked, so any other method goes out as a GET; the
        // library sends the verb that the method's own annotation names, such as PUT or DELETE.
        boolean post = method.isAnnotationPresent(t.class) || plainPost != null;
        boolean form = method.isAnnotationPresent(g.class) || method.isAnnotationPresent(com.bytedance.retrofit2.http.FormUrlEncoded.class);
        MultipartBody.Builder parts = method.isAnnotationPresent(com.bytedance.retrofit2.http.Multipart.class)
                ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        if (plainPost != null && !plainPost.value().isEmpty()) {
            url = base.resolve(plainPost.value()).newBuilder();
        }
        com.bytedance.retrofit2.http.Headers fixed = method.getAnnotation(com.bytedance.retrofit2.http.Headers.class);
        for (String header : fixed == null ? new String[0] : fixed.value()) {
            // A header with no colon gives -1 here and fails with a
            // StringIndexOutOfBoundsException; the library rejects it with an
            // IllegalArgumentException that asks for the "Name: Value" form.
            int colon = header.indexOf(':');
            headers.add(new com.bytedance.retrofit2.client.b_2(header.substring(0, colon).trim(), header.substring(colon + 1).trim()));
        }
        RequestBody body = null;
        FormBody.Builder fields = form ? new FormBody.Builder() : null;
        Annotation[][] annotations = method.getParameterAnnotations();
        List<Runnable> queries = new ArrayList<>();
        final HttpUrl.Builder[] target = new HttpUrl.Builder[1];
        for (int p = 0; p < annotations.length; p++) {
            final Object arg = args[p];
            for (final Annotation a : annotations[p]) {
                if (a instanceof ag) {
                    // A null url argument resolves to the base url here, while the library refuses
                    // a null url parameter.
                    HttpUrl resolved = base.resolve(arg == null ? "" : (String) arg);
                    if (resolved == null) {
                        throw new IllegalArgumentException("bad url " + arg);
                    }
                    url = resolved.newBuilder();
                } else if (a instanceof com.bytedance.retrofit2.b.aa && arg != null) {
                    queries.add(() -> {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            // Entries with a null key or value are skipped here and in the field
                            // map below; the library throws for a map with a null key or value.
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
                } else if (a instanceof com.bytedance.retrofit2.b.z && arg != null) {
                    // The whole argument is sent as one value through toString, so a list or array
                    // becomes a single parameter; the library adds one parameter for each element.
                    queries.add(() -> target[0].addQueryParameter(((com.bytedance.retrofit2.b.z) a).a(), arg.toString()));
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
                } else if (a instanceof com.bytedance.retrofit2.http.PartMap && arg != null && parts != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            i part = (i) e.getValue();
                            parts.addFormDataPart(e.getKey().toString(), part.a(), toBody(part));
                        }
                    }
                } else if (a instanceof com.bytedance.retrofit2.http.Field && arg != null && fields != null) {
                    // The value goes through toString and is always encoded as a plain form value,
                    // so a list here becomes a single field; the library adds one field for each
                    // element.
                    fields.add(((com.bytedance.retrofit2.http.Field) a).value(), arg.toString());
                } else if (a instanceof l && arg != null) {
                    for (Object header : (List<?>) arg) {
                        com.bytedance.retrofit2.client.b_2 hd = (com.bytedance.retrofit2.client.b_2) header;
                        if (hd != null && hd.a() != null && hd.b() != null) {
                            headers.add(hd);
                        }
                    }
                } else if (a instanceof com.bytedance.retrofit2.b.m && arg != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            headers.add(new com.bytedance.retrofit2.client.b_2(e.getKey().toString(), e.getValue().toString()));
                        }
                    }
                } else if (a instanceof com.bytedance.retrofit2.b.b_2 && arg != null) {
                    body = arg instanceof i ? toBody((i) arg)
                            : arg instanceof RequestBody ? (RequestBody) arg
                            : RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            arg instanceof String ? (String) arg : GSON.toJson(arg));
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
        if (post) {
            if (fields != null) {
                body = fields.build();
            } else if (parts != null) {
                body = parts.build();
            } else if (body == null) {
                body = RequestBody.create(null, new byte[0]);
            }
        }
        this.client = client;
        return new com.bytedance.retrofit2.client.Request(
                target[0].build().toString(), post ? "POST" : "GET", headers, post ? body : null, (int) maxLength);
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
            f error = null;
            try {
                ResponseBody errorBody = r.body();
                if (errorBody != null) {
                    error = new f(errorBody.contentType() == null ? null : errorBody.contentType().toString(), errorBody.bytes());
                }
            } finally {
                r.close();
            }
            return new aa<>(new com.bytedance.retrofit2.client.c_2(
                    r.request().url().toString(), r.code(), r.message(), headers, null, info), null, error);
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
        return new aa<>(raw, (T) convert(body));
    }

    /** The body as the call's body type: the typed input itself, its text, or its JSON read by Gson. */
    private Object convert(h body) throws IOException {
        if (body == null || bodyType == null || bodyType == Object.class
                || (bodyType instanceof Class && ((Class<?>) bodyType).isInstance(body))) {
            return body;
        }
        String text;
        try (InputStream in = body.ay_()) {
            text = new String(okio.Okio.buffer(okio.Okio.source(in)).readByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
        if (bodyType == String.class) {
            return text;
        }
        return GSON.fromJson(text, bodyType);
    }
}
