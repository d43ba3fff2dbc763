// Stand-in for the network library's synchronous GET (outside code, no registry serves it): sends url with the
// request headers given, on OkHttp, puts the response's headers into responseHeaders and gives the body; an
// answer that is not 2xx throws.
package com.bytedance.ttnet.c;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class c_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private c_2() {
    }

    public static String a(String url, Map<String, String> requestHeaders, Map<String, String> responseHeaders,
                           a_2 options) throws IOException {
        if (url == null) {
            throw new IOException("no url");
        }
        OkHttpClient client = CLIENT;
        if (options != null && (options.connectTimeout > 0 || options.readTimeout > 0)) {
            OkHttpClient.Builder builder = CLIENT.newBuilder();
            if (options.connectTimeout > 0) builder.connectTimeout(options.connectTimeout, TimeUnit.MILLISECONDS);
            if (options.readTimeout > 0) builder.readTimeout(options.readTimeout, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        Request.Builder request = new Request.Builder().url(url).get();
        if (requestHeaders != null) {
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (responseHeaders != null) {
                for (String name : response.headers().names()) {
                    responseHeaders.put(name, response.header(name));
                }
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            return body != null ? body.string() : null;
        }
    }
}
