/*
 * Carries out the HTTP calls of base class h through an ICommonApi. Each overridden method splits
 * the URL into a base URL and a path-plus-query, gets an ICommonApi for that base from
 * RetrofitUtils, and turns the header map into a header list. It then runs a GET, a form POST or a
 * raw-body POST via execute(). State lives only within a call, and options.a, or false when
 * options is null, goes to every request. Except in the GET, failures are rethrown as b_2 with a
 * code taken from the caught exception, or 0.
 */
package com.bytedance.flow.butterfly.applog;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.article.common.network.ICommonApi;
import com.bytedance.common.utility.h;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RetrofitHttpClient extends h {
    private static Pair<String, String> splitUrl(String str) {
        Uri uri = Uri.parse(str);
        StringBuilder builder = new StringBuilder();
        String scheme = uri.getScheme();
        String host = uri.getHost();
        int port = uri.getPort();
        if (host != null) {
            if (scheme != null) {
                builder.append(scheme);
                builder.append("://");
            }
            builder.append(host);
            if (port > 0) {
                builder.append(':');
                builder.append(port);
            }
        }
        String baseUrl = builder.toString();
        String path = uri.getEncodedPath();
        // str is reused, first for the encoded query and then for the returned path-plus-query;
        // the encoded forms keep escapes such as %20 as they appear in the URL.
        str = uri.getEncodedQuery();
        if (str != null) {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(path);
            pathBuilder.append("?");
            pathBuilder.append(str);
            str = pathBuilder.toString();
        } else {
            str = path;
        }
        return new Pair<>(baseUrl, str);
    }

    /**
     * Returns null, not an empty list, for a null map; otherwise one header object per entry, in
     * the map's iteration order.
     */
    private static List<com.bytedance.retrofit2.client.b_2> toHeaderList(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        List<com.bytedance.retrofit2.client.b_2> headers = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            headers.add(new com.bytedance.retrofit2.client.b_2(entry.getKey(), entry.getValue()));
        }
        return headers;
    }

    /**
     * Form POST: the pairs in list become form fields and map supplies the headers.
     */
    @Override // com.bytedance.common.utility.h
    public String a(String url, List<Pair<String, String>> list, Map<String, String> map, h.a_2 options)
            throws com.bytedance.common.utility.b_2 {
        try {
            Pair<String, String> splitUrl = splitUrl(url);
            String baseUrl = splitUrl.first;
            String path = splitUrl.second;
            ICommonApi iCommonApi = RetrofitUtils.a(baseUrl, ICommonApi.class);
            List<com.bytedance.retrofit2.client.b_2> headerList = toHeaderList(map);
            // LinkedHashMap keeps field order; a repeated key keeps its first position but takes
            // the last value, so duplicate form fields collapse to one.
            Map<String, String> formParams = new LinkedHashMap<>();
            if (list != null) {
                for (Pair<String, String> pair : list) {
                    formParams.put(pair.first, pair.second);
                }
            }
            boolean flag = options != null && options.a;
            return iCommonApi.postForm(-1, path, formParams, headerList, flag).execute().e();
        } catch (Exception e) {
            // Any failure, URL parsing included, becomes b_2: a c_2 passes on its a() code,
            // anything else gets 0, and the message is kept.
            if (e instanceof com.bytedance.frameworks.baselib.network.http.b.c_2) {
                com.bytedance.frameworks.baselib.network.http.b.c_2 httpError =
                        (com.bytedance.frameworks.baselib.network.http.b.c_2) e;
                throw new com.bytedance.common.utility.b_2(httpError.a(), e.getMessage());
            }
            throw new com.bytedance.common.utility.b_2(0, e.getMessage());
        }
    }

    /**
     * GET with map as headers; unlike the other overrides it does not wrap exceptions, which
     * propagate as declared.
     */
    @Override // com.bytedance.common.utility.h
    public String a(String url, Map<String, String> map, h.a_2 options) throws Exception {
        Pair<String, String> splitUrl = splitUrl(url);
        String baseUrl = splitUrl.first;
        String path = splitUrl.second;
        ICommonApi iCommonApi = RetrofitUtils.a(baseUrl, ICommonApi.class);
        List<com.bytedance.retrofit2.client.b_2> headerList = toHeaderList(map);
        boolean flag = options != null && options.a;
        return iCommonApi.get(-1, path, headerList, flag).execute().e();
    }

    @Override // com.bytedance.common.utility.h
    public String a(String url, byte[] body, Map<String, String> map, h.a_2 options) {
        try {
            try {
                Pair<String, String> splitUrl = splitUrl(url);
                String baseUrl = splitUrl.first;
                String path = splitUrl.second;
                ICommonApi iCommonApi = RetrofitUtils.a(baseUrl, ICommonApi.class);
                String contentType = null;
                // Content-Type is taken out of the caller's map, which is changed, so that it
                // travels with the body object instead of as a separate header; with no map or no
                // such entry it is null.
                if (map != null) {
                    contentType = map.get("Content-Type");
                    map.remove("Content-Type");
                }
                List<com.bytedance.retrofit2.client.b_2> headerList = toHeaderList(map);
                com.bytedance.retrofit2.mime.f typedBody = new com.bytedance.retrofit2.mime.f(contentType, body);
                boolean flag = options != null && options.a;
                return iCommonApi.postData(-1, path, typedBody, headerList, flag).execute().e();
            } catch (Exception e) {
                if (e instanceof com.bytedance.frameworks.baselib.network.http.b.c_2) {
                    com.bytedance.frameworks.baselib.network.http.b.c_2 httpError =
                            (com.bytedance.frameworks.baselib.network.http.b.c_2) e;
                    throw new com.bytedance.common.utility.b_2(httpError.a(), e.getMessage());
                }
                throw new com.bytedance.common.utility.b_2(0, e.getMessage());
            }
        } catch (Throwable throwable) {
            // The outer catch rethrows the b_2, or anything else, unchanged through sneakyThrow,
            // because this override declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override // com.bytedance.common.utility.h
    public byte[] b(String url, byte[] body, Map<String, String> map, h.a_2 options) {
        try {
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                Pair<String, String> splitUrl = splitUrl(url);
                String baseUrl = splitUrl.first;
                String path = splitUrl.second;
                ICommonApi iCommonApi = RetrofitUtils.a(baseUrl, ICommonApi.class);
                String contentType = null;
                if (map != null) {
                    contentType = map.get("Content-Type");
                    map.remove("Content-Type");
                }
                List<com.bytedance.retrofit2.client.b_2> headerList = toHeaderList(map);
                com.bytedance.retrofit2.mime.f typedBody = new com.bytedance.retrofit2.mime.f(contentType, body);
                boolean flag = options != null && options.a;
                inputStream = iCommonApi.postDataStream(-1, path, typedBody, headerList, flag)
                        .execute().e().ay_();
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte body takes three
                // writes of 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                if (e instanceof com.bytedance.frameworks.baselib.network.http.b.c_2) {
                    com.bytedance.frameworks.baselib.network.http.b.c_2 httpError =
                            (com.bytedance.frameworks.baselib.network.http.b.c_2) e;
                    throw new com.bytedance.common.utility.b_2(httpError.a(), e.getMessage());
                }
                throw new com.bytedance.common.utility.b_2(0, e.getMessage());
            } finally {
                // Both streams are closed whether reading succeeded or failed; a failing close is
                // only printed, so it cannot replace the result or the b_2 being thrown.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at run time and the original
        // throwable leaves unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the method end.
        throw (T) thrown;
    }
}
