/*
 * Sends one blocking HTTP request with HttpURLConnection and packs the result into an
 * HttpResponse. post is the only public entry and always uses POST. request sets five-second
 * timeouts and the given headers, writes the body if there is one, and on status 200 reads the
 * body, unzipping it when the server reports gzip, keeping the first value of each response
 * header. Any other status gives an HttpResponse with only the code, and any exception gives null,
 * so callers must check for null before reading the status.
 */
package com.bytedance.framwork.core.sdklib.apm6.net;

import android.text.TextUtils;

import com.bytedance.apm6.util.IoUtils;
import com.bytedance.framwork.core.sdkmonitor.StreamUtils;
import com.bytedance.services.apm.api.HttpResponse;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpClient {
    /**
     * Only read, never changed, so post always sends POST.
     */
    private static String defaultMethod = "POST";

    public static HttpResponse post(String str, byte[] bArr, Map<String, String> map) {
        return request(str, bArr, defaultMethod, map);
    }

    private static HttpResponse request(String str, byte[] bArr, String str2, Map<String, String> map) {
        InputStream inputStream = null;
        // Cannot happen through post, which always passes defaultMethod.
        if (str2 == null) {
            throw new IllegalArgumentException("request method is not null");
        }
        HttpURLConnection httpURLConnection;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            try {
                // Each timeout is 5000 ms; when one expires the exception is caught below and the
                // caller gets null.
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.setReadTimeout(5000);
                if (!(map == null || map.isEmpty())) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry != null) {
                            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // Output is turned on only for POST, the only method post passes.
                httpURLConnection.setDoOutput(TextUtils.equals(str2, defaultMethod));
                httpURLConnection.setRequestMethod(str2);
                DataOutputStream dataOutputStream;
                // A null or empty body skips the write, so the request goes out with no body.
                if (bArr != null && bArr.length > 0) {
                    dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(bArr);
                    dataOutputStream.flush();
                    dataOutputStream.close();
                }
                // Sends the request if that has not happened yet and blocks until the status line
                // arrives.
                int responseCode = httpURLConnection.getResponseCode();
                byte[] bArr2;
                HttpResponse response;
                if (responseCode == 200) {
                    inputStream = httpURLConnection.getInputStream();
                    String contentEncoding = httpURLConnection.getContentEncoding();
                    // The check ignores case, so "GZIP" is also unzipped; any other or missing
                    // encoding returns the raw bytes.
                    if (TextUtils.isEmpty(contentEncoding) || !contentEncoding.equalsIgnoreCase("gzip")) {
                        bArr2 = StreamUtils.toByteArray(inputStream);
                    } else {
                        GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                        bArr2 = StreamUtils.toByteArray(gzipInputStream);
                        gzipInputStream.close();
                    }
                    // An entry with a null key, such as the status line HttpURLConnection usually
                    // reports, is kept too, because HashMap allows null keys.
                    Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
                    HashMap hashMap2 = new HashMap();
                    for (Map.Entry<String, List<String>> entry2 : headerFields.entrySet()) {
                        String str3 = entry2.getKey();
                        List<String> list = (List) entry2.getValue();
                        // Only the first value survives, so for two Set-Cookie headers only the
                        // first reaches the HttpResponse.
                        if (list != null && list.size() > 0) {
                            hashMap2.put(str3, list.get(0));
                        }
                    }
                    response = new HttpResponse(responseCode, hashMap2, bArr2);
                    IoUtils.closeQuietly(inputStream);
                    if (httpURLConnection != null) {
                        try {
                            httpURLConnection.disconnect();
                        } catch (Exception e) {
                        }
                    }
                    return response;
                }
                // Any code but 200, including other 2xx codes such as 204, gives a response with
                // no headers or body read.
                HttpResponse failedResponse = new HttpResponse(responseCode, null);
                IoUtils.closeQuietly(null);
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception e2) {
                    }
                }
                return failedResponse;
            } catch (Throwable th2) {
                IoUtils.closeQuietly(inputStream);
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception e3) {
                    }
                }
                return null;
            }
        } catch (Throwable th4) {
            IoUtils.closeQuietly(inputStream);
            return null;
        }
    }

}
