/*
 * Sends a form POST and returns the response body as text. When h.b() is non-null, the whole call,
 * config included, goes to it. Otherwise the request is built on the shared OkHttp client, which
 * has 15-second connect and read timeouts.
 */
package com.bytedance.common.support.network;

import android.util.Pair;

import com.bytedance.common.utility.b_2;
import com.bytedance.common.utility.h;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The push SDK's HTTP client: form posts through the network client the app installed (h.b()),
 * else on OkHttp. A status outside 2xx fails with b_2, which carries the status.
 */
public class NetworkClient {

    private static final NetworkClient INSTANCE = new NetworkClient();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public String post(String url, List<Pair<String, String>> form, java.util.Map<String, String> headers, h.a_2 config) throws IOException, b_2 {
        h installed = h.b();
        if (installed != null) {
            return installed.a(url, form, headers, config);
        }
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            for (Pair<String, String> item : form) {
                // A null value is sent as an empty string rather than dropped, and the fields keep
                // the list's order.
                body.add(item.first, item.second == null ? "" : item.second);
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
                // addHeader adds rather than replaces, so the same header name can appear more
                // than once.
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        // try-with-resources closes the response on every path, including when b_2 is thrown.
        try (Response response = client.newCall(request.build()).execute()) {
            // isSuccessful covers codes 200 to 299, so a 404, for example, throws b_2 carrying 404
            // and its reason phrase.
            if (!response.isSuccessful()) {
                throw new b_2(response.code(), response.message());
            }
            // A missing body gives "" instead of null.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
