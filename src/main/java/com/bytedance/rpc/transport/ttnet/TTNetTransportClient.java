/*
 * Runs TransportRequests through RetrofitApi. createCall turns a request into a call: it gathers
 * headers and a copy of the queries, passes the URL and queries to l.a, uses the returned pair as
 * the API cache key and the call url, and picks get, post or form. execute runs the call
 * synchronously and enqueue2 asynchronously. Both convert the answer with parseResponse, report
 * failures through reportMetrics, and drop the call from callCache, which maps request ids to
 * weakly held calls so cancel2 can stop them. Success is reported through the onClose callback
 * given to the response body, or directly when there is no body.
 */
package com.bytedance.rpc.transport.ttnet;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.e_2;
import com.bytedance.frameworks.baselib.network.http.f.l;
import com.bytedance.retrofit2.aa;
import com.bytedance.retrofit2.client.b_2;
import com.bytedance.retrofit2.mime.e;
import com.bytedance.retrofit2.mime.f;
import com.bytedance.retrofit2.mime.g;
import com.bytedance.retrofit2.mime.h;
import com.bytedance.retrofit2.mime.i;
import com.bytedance.retrofit2.mime.j;
import com.bytedance.retrofit2.n;
import com.bytedance.rpc.MetricParser;
import com.bytedance.rpc.RpcParamsBuilder.RpcParams;
import com.bytedance.rpc.log.RpcLogger;
import com.bytedance.rpc.transport.TransportCallback;
import com.bytedance.rpc.transport.ResponseBody;
import com.bytedance.rpc.transport.ResponseCallback;
import com.bytedance.rpc.transport.TransportClient;
import com.bytedance.rpc.transport.TransportRequest;
import com.bytedance.rpc.transport.TransportResponse;
import com.bytedance.rpc.utils.UrlUtils;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TTNetTransportClient implements TransportClient {

    private static volatile List<com.bytedance.retrofit2.c.a_2> converters;
    /**
     * API instances are keyed by the first element of the pair l.a returns. Values are held
     * weakly, so getApi simply rebuilds an instance that was collected.
     */
    private final Map<String, WeakReference<RetrofitApi>> apiCache;
    /**
     * Maps request ids to weakly held calls. createCall adds entries, and execute, both enqueue2
     * callbacks and cancel2 remove them; a reused id overwrites the earlier entry.
     */
    private final Map<Integer, WeakReference<com.bytedance.retrofit2.b_2<h>>> callCache;

    public TTNetTransportClient(MetricParser config) {
        apiCache = new ConcurrentHashMap<>(4);
        callCache = new ConcurrentHashMap<>(4);
    }

    /**
     * Builds the body for POSTs that are not forms. In multipart mode, fields whose key or value
     * UrlUtils reports as empty are dropped, null files are skipped, a file with an empty key is
     * named after the file, and every serialized param becomes its own part.
     */
    private i buildRequestBody(RpcParams config) {
        i body = null;

        if (config.isMultipart()) {
            e multipartBody = new e();
            body = multipartBody;

            for (Map.Entry<String, String> entry : config.getFields().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (UrlUtils.isNotEmpty(key) && UrlUtils.isNotEmpty(value)) {
                    multipartBody.a(key, new j(value));
                }
            }

            for (Map.Entry<String, File> entry : config.getFiles().entrySet()) {
                String key = entry.getKey();
                File file = entry.getValue();
                if (file != null) {
                    if (UrlUtils.isEmpty(key)) {
                        key = file.getName();
                    }
                    multipartBody.a(key, new g(null, file));
                }
            }

            for (com.bytedance.rpc.serialize.SerializedParam param : config.getParams()) {
                multipartBody.a(param.getName(), new f(param.getMimeType(), param.getValue(), param.getFileName()));
            }
        } else {
            List<com.bytedance.rpc.serialize.SerializedParam> params = config.getParams();
            // Outside multipart mode only the first serialized param is sent: with params [a, b],
            // only a's mime type and bytes form the body. With no params an empty byte array is
            // sent under UrlUtils.DEFAULT_MIME_TYPE, so the POST still has a body.
            if (params.size() == 0) {
                body = new f(UrlUtils.DEFAULT_MIME_TYPE, new byte[0]);
            } else {
                body = new f(params.get(0).getMimeType(), params.get(0).getValue());
            }
        }
        return body;
    }

    private com.bytedance.retrofit2.b_2<h> createCall(TransportRequest request) {
        int requestId = request.getId();
        String originUrl = request.getUrl();
        boolean isSecure = request.isSecure();
        RpcParams config = request.getConfig();

        List<b_2> headers = new LinkedList<>();
        // The queries are copied into a new LinkedHashMap that keeps their order, and l.a and the
        // API method receive that copy instead of config's own map.
        LinkedHashMap<String, String> queries = new LinkedHashMap<>(config.getQueries());

        // The request's connect, read and write timeouts are stored on this object, which is
        // passed as the last argument of whichever API method is called.
        com.bytedance.ttnet.c.d_2 metricConfig = new com.bytedance.ttnet.c.d_2();
        metricConfig.c = request.getConnectTimeout();
        metricConfig.d = request.getReadTimeout();
        metricConfig.e = request.getWriteTimeout();

        for (Map.Entry<String, String> entry : config.getHeaders().entrySet()) {
            final String name = entry.getKey();
            final String value = entry.getValue();
            // A header with a null name or value is skipped instead of being sent.
            if (name == null || value == null) {
                continue;
            }
            headers.add(new b_2(name, value));
        }

        Pair<String, String> urlPair = l.a(originUrl, queries);
        String prefix = urlPair.first;
        String url = urlPair.second;
        RetrofitApi api = getApi(prefix);

        com.bytedance.retrofit2.b_2<h> call = null;

        // Form POSTs send a copy of config's fields, other POSTs send the result of
        // buildRequestBody, and any request that is not a POST goes through get.
        if (request.isPost()) {
            if (config.isForm()) {
                call = api.form(isSecure, url, queries, new LinkedHashMap<>(config.getFields()), headers, metricConfig);
            } else {
                call = api.post(isSecure, url, queries, buildRequestBody(config), headers, metricConfig);
            }
        } else {
            call = api.get(isSecure, url, queries, headers, metricConfig);
        }
        // The call is stored by request id so cancel2 can find it; the weak reference does not by
        // itself keep the call alive.
        callCache.put(requestId, new WeakReference<>(call));
        return call;
    }

    @Override
    public TransportResponse execute(TransportRequest request) throws Exception {
        // call stays null if createCall throws, and reportMetrics handles a null call. Any
        // Throwable is reported and rethrown, and the finally block removes the id from callCache
        // on every path, success included.
        com.bytedance.retrofit2.b_2<h> call = null;
        try {
            call = createCall(request);
            return parseResponse(call, call.execute());
        } catch (Throwable e) {
            reportFailure(call, e);
            throw e;
        } finally {
            callCache.remove(request.getId());
        }
    }

    @Override
    public void cancel2(int requestId) {
        // Cancels only when the weak reference still yields a call that is not already cancelled.
        // The id is removed either way, even when no entry existed.
        WeakReference<com.bytedance.retrofit2.b_2<h>> call = callCache.get(requestId);
        if (call != null && call.get() != null) {
            if (!call.get().isCanceled()) {
                call.get().cancel();
            }
        }
        callCache.remove(requestId);
    }

    @Override
    public void enqueue2(final TransportRequest request, final ResponseCallback callback) {
        // createCall runs on the caller's thread, so an exception there propagates from enqueue2
        // and never reaches callback.
        final int requestId = request.getId();
        createCall(request).enqueue(new com.bytedance.retrofit2.e_2<h>() {
            @Override
            public void onFailure(com.bytedance.retrofit2.b_2<h> call, Throwable t) {
                // The callback runs first, and the finally block still reports the failure and
                // removes the entry if the callback throws.
                try {
                    callback.onFailure(t);
                } finally {
                    reportFailure(call, t);
                    callCache.remove(requestId);
                }
            }

            @Override
            public void onResponse(com.bytedance.retrofit2.b_2<h> call, aa<h> response) {
                // An exception from parseResponse, or from callback.onSuccess itself, is passed to
                // callback.onFailure and reported as a failure, so onFailure can follow onSuccess.
                try {
                    callback.onSuccess(parseResponse(call, response));
                } catch (Exception e) {
                    callback.onFailure(e);
                    reportFailure(call, e);
                } finally {
                    callCache.remove(requestId);
                }
            }
        });
    }

    /**
     * Returns the instance cached for this prefix. If there is none, it creates one with
     * RetrofitUtils.a using the static converters and stores it weakly.
     */
    private RetrofitApi getApi(String url) {
        WeakReference<RetrofitApi> ref = apiCache.get(url);
        RetrofitApi api = (ref == null) ? null : ref.get();
        if (api == null) {
            api = RetrofitUtils.a(url, converters, null).a(RetrofitApi.class);
            apiCache.put(url, new WeakReference<>(api));
        }
        return api;
    }

    private void reportSuccess(final com.bytedance.retrofit2.b_2<h> call, com.bytedance.retrofit2.client.c_2 response, long start) {
        reportMetrics(call, response, start, true, null);
    }

    /**
     * Metrics are sent only when the response's g() value is a com.bytedance.ttnet.c.b_2. start
     * and end are written onto it, requestTime is end minus the value read as connectTime, and the
     * log id is read from the X-TT-LOGID header. reportFailure passes a null response, so snapshot
     * and metrics stay null, and only the collect step and the final cancel run.
     */
    private void reportMetrics(final com.bytedance.retrofit2.b_2<h> call, com.bytedance.retrofit2.client.c_2 response, long start, boolean success, Throwable t) {
        long end = System.currentTimeMillis();
        if (call instanceof n) {
            ((n) call).doCollect();
        }
        com.bytedance.ttnet.c.b_2 metrics = null;
        Object snapshot = response == null ? null : response.g();
        if (snapshot instanceof com.bytedance.ttnet.c.b_2) {
            metrics = (com.bytedance.ttnet.c.b_2) snapshot;
            RpcLogger.record(metrics.y);
        }

        if (metrics != null) {
            metrics.g = start;
            metrics.h = end;

            long connectTime = metrics.e;
            long requestTime = metrics.h - connectTime;
            String url = response.a();
            String logId = RetrofitUtils.a(response.d(), "X-TT-LOGID");
            if (success) {
                e_2.a(requestTime, connectTime, url, logId, metrics);
            } else {
                e_2.a(requestTime, connectTime, url, logId, metrics, t);
            }
        }

        // Every report, success or failure, ends with the call cancelled unless it already was.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private void reportFailure(com.bytedance.retrofit2.b_2<h> call, Throwable t) {
        reportMetrics(call, null, System.currentTimeMillis(), false, t);
    }

    private TransportResponse parseResponse(final com.bytedance.retrofit2.b_2<h> call, aa<h> res) {
        // This timestamp, taken before conversion, is what reportSuccess later receives as start.
        final long preParseTime = System.currentTimeMillis(); // 预解析数据耗时统计
        final com.bytedance.retrofit2.client.c_2 response = res.a();
        final h typedInput = res.e();

        ResponseBody body = null;
        TransportCallback attrs = new TransportCallback() {
            @Override
            public void onClose() {
                reportSuccess(call, response, preParseTime);
            }
        };
        body = (typedInput == null) ? null : new TtNetResponseBody(typedInput, attrs);
        // Headers are copied into an insertion-ordered map, so a repeated header name keeps only
        // its last value.
        Map<String, String> map = new LinkedHashMap<>();
        if (response.d() != null) {
            for (b_2 header : response.d()) {
                map.put(header.a(), header.b());
            }
        }
        // The Reason-Phrase header is used only when message is empty and res.d() is false. For
        // example, an empty message with the header Reason-Phrase: Not Found gives "Not Found".
        String message = res.a().c();
        if (TextUtils.isEmpty(message) && !res.d()) {
            message = map.get("Reason-Phrase");
        }
        int code = res.b();

        // With no body, no body object holds attrs, so onClose is called here to report success
        // right away.
        if (body == null) {
            attrs.onClose();
        }

        return TransportResponse
                .newBuilder(code)
                .setMessage(message)
                .setHeaders(map)
                .setBody(body)
                .build();
    }
}
