/*
 * Carries out the account SDK's network requests over the retrofit-based INetworkApi and turns
 * each result into the SDK's own i response type. GET, form POST and multipart upload each have a
 * builder that splits the URL into a base URL, a relative path and query parameters, copies the g
 * headers into retrofit headers, and gets an INetworkApi for the base URL. toSsResponse then runs
 * the built call and repackages its status, URL, headers and body. A null from any builder passes
 * through as a null result.
 */
package com.ss.android.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.j;
import com.bytedance.frameworks.baselib.network.http.f.l;
import com.bytedance.retrofit2.aa;
import com.bytedance.retrofit2.b_2;
import com.bytedance.sdk.account.e_2;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.g;
import com.ss.android.h;
import com.ss.android.i;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NetworkAdapter implements e_2 {
    /**
     * Runs the call synchronously, so the public methods block until it completes. A null call or
     * a null execute() result yields null instead of a response.
     */
    private i toSsResponse(b_2<String> call) throws Exception {
        String url;
        int statusCode;
        if (call == null) {
            return null;
        }
        aa<String> response = call.execute();
        if (response == null) {
            return null;
        }
        // Without response.a(), the result gets an empty URL and status -1 in place of real
        // values.
        if (response.a() != null) {
            url = response.a().a();
            statusCode = response.a().b();
        } else {
            url = "";
            statusCode = -1;
        }
        // Response headers are copied into g pairs, and response.e() is passed through unchanged
        // as the fourth argument.
        i result = new i(url, statusCode, convertHeaders(response.c()), response.e());
        // The request's max length, URL and headers are attached as an h, but only when the call
        // still exposes its request.
        if (call.request() != null) {
            result.a(new h(call.request().getMaxLength(), call.request().getUrl(), convertHeaders(call.request().getHeaders())));
        }
        return result;
    }

    /**
     * Builds a GET call. The query parameters that l.a takes from the URL are passed on separately
     * from the relative path.
     */
    private b_2<String> buildGetCall(int maxLength, String url, List<g> headers) {
        // When j.a(url) holds, no call is built, and toSsResponse turns that null into a null
        // result.
        if (j.a(url)) {
            return null;
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        // Splits the URL into base URL and relative path, collecting query parameters into queryMap
        Pair pair = l.a(url, queryMap);
        String baseUrl = (String) pair.first;
        String relativePath = (String) pair.second;
        // If no API object is returned for this base URL, the method still converts the headers
        // but returns null at the end.
        INetworkApi api = RetrofitUtils.a(baseUrl, INetworkApi.class);
        List<com.bytedance.retrofit2.client.b_2> requestHeaders = new LinkedList<>();
        // Null header entries are skipped. Each remaining g is copied as its a() and b() values.
        if (headers != null && !headers.isEmpty()) {
            for (g header : headers) {
                if (header != null) {
                    requestHeaders.add(new com.bytedance.retrofit2.client.b_2(header.a(), header.b()));
                }
            }
        }
        if (api != null) {
            // doGet is called with true as its first argument and null as its last.
            return api.doGet(true, maxLength, relativePath, queryMap, requestHeaders, null);
        }
        return null;
    }

    /**
     * Builds a multipart POST from parts that the caller has already wrapped as mime values.
     */
    private b_2<String> buildMultipartCall(int maxLength, String url, Map<String, com.bytedance.retrofit2.mime.i> parts, List<g> headers) {
        if (j.a(url)) {
            return null;
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        Pair pair = l.a(url, queryMap);
        String baseUrl = (String) pair.first;
        String relativePath = (String) pair.second;
        INetworkApi api = RetrofitUtils.a(baseUrl, INetworkApi.class);
        List<com.bytedance.retrofit2.client.b_2> requestHeaders = new LinkedList<>();
        if (headers != null && headers.size() > 0) {
            for (g header : headers) {
                if (header != null) {
                    requestHeaders.add(new com.bytedance.retrofit2.client.b_2(header.a(), header.b()));
                }
            }
        }
        // Common parameters are sent as additional multipart fields
        Map<String, String> commonParams = new LinkedHashMap<>();
        // The common parameters go into a fresh map first and are then copied into parts.
        com.bytedance.frameworks.baselib.network.http.e_2.a(commonParams, true);
        if (!commonParams.isEmpty()) {
            // These puts write into the caller's parts map and replace any field with the same
            // name. A common parameter therefore wins over a caller field or over the file part if
            // their keys collide.
            for (Map.Entry entry : commonParams.entrySet()) {
                if (entry != null) {
                    ((Map) parts).put(entry.getKey(), new com.bytedance.retrofit2.mime.j((String) entry.getValue()));
                }
            }
        }
        if (api != null) {
            return api.postMultiPart(maxLength, relativePath, queryMap, parts, requestHeaders);
        }
        return null;
    }

    /**
     * Builds a URL-encoded form POST.
     */
    private b_2<String> buildPostCall(int maxLength, String url, Map<String, String> fields, List<g> headers) {
        if (j.a(url)) {
            return null;
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        Pair pair = l.a(url, queryMap);
        String baseUrl = (String) pair.first;
        String relativePath = (String) pair.second;
        INetworkApi api = RetrofitUtils.a(baseUrl, INetworkApi.class);
        List<com.bytedance.retrofit2.client.b_2> requestHeaders = new LinkedList<>();
        if (headers != null && headers.size() != 0) {
            for (g header : headers) {
                if (header != null) {
                    requestHeaders.add(new com.bytedance.retrofit2.client.b_2(header.a(), header.b()));
                }
            }
        }
        // Copying into a new map keeps the common-parameter step from modifying the caller's
        // fields map.
        Map<String, String> formFields = new LinkedHashMap<>();
        if (fields != null && !fields.isEmpty()) {
            formFields.putAll(fields);
        }
        // Common parameters are added unless the caller opts out
        if (!TextUtils.equals(formFields.get("account_sdk_ignore_common_param"), "1")) {
            // Only the exact value "1" skips this step. The marker field itself stays in
            // formFields and is sent with the form.
            com.bytedance.frameworks.baselib.network.http.e_2.a(formFields, true);
        }
        if (api != null) {
            return api.doPost(maxLength, relativePath, queryMap, formFields, requestHeaders, null);
        }
        return null;
    }

    /**
     * Never returns null. Null or empty input gives an empty list, and null entries are dropped.
     */
    private List<g> convertHeaders(List<com.bytedance.retrofit2.client.b_2> headers) {
        List<g> result = new ArrayList<>();
        if (headers != null && !headers.isEmpty()) {
            for (com.bytedance.retrofit2.client.b_2 header : headers) {
                if (header != null) {
                    result.add(new g(header.a(), header.b()));
                }
            }
        }
        return result;
    }

    @Override // com.bytedance.sdk.account.e_2
    public int a(Context context, Throwable throwable) {
        return 0;
    }

    @Override // com.bytedance.sdk.account.e_2
    public i a(int maxLength, String url, List<g> headers) throws Exception {
        return toSsResponse(buildGetCall(maxLength, url, headers));
    }

    @Override // com.bytedance.sdk.account.e_2
    public i a(int maxLength, String url, Map<String, String> fields, String fileKey, String filePath, List<g> headers) throws Exception {
        if (j.a(url)) {
            return null;
        }
        Map parts = new LinkedHashMap<>();
        if (fields != null && !fields.isEmpty()) {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                parts.put(entry.getKey(), new com.bytedance.retrofit2.mime.j(entry.getValue()));
            }
        }
        // The File is created without any existence check here, and its part is built with a null
        // first argument.
        parts.put(fileKey, new com.bytedance.retrofit2.mime.g(null, new File(filePath)));
        return toSsResponse(buildMultipartCall(maxLength, url, parts, headers));
    }

    @Override // com.bytedance.sdk.account.e_2
    public i a(int maxLength, String url, Map<String, String> fields, List<g> headers) throws Exception {
        return toSsResponse(buildPostCall(maxLength, url, fields, headers));
    }
}
