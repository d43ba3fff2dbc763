/*
 * Works as a retrofit chain interceptor. It copies the outgoing request's headers, appends the
 * token headers that TokenManager returns for the URL, and sends a rebuilt request down the chain.
 * It then passes the response headers, after TTTokenUtils.a processes them, back to TokenManager
 * under the original request URL.
 */
package com.ss.android.account.token;

import android.text.TextUtils;

import com.bytedance.retrofit2.aa;
import com.bytedance.retrofit2.c.a_2;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.b_2;
import com.ss.android.token.TokenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Adds the token headers for the request URL and stores the token headers of the response
public class TokenInterceptor implements a_2 {
    @Override // com.bytedance.retrofit2.c.a_2
    public aa a(a_2.a_3 chain) throws Exception {
        Request request = chain.a();
        // Building a new list leaves the original request's header list untouched. Token headers
        // are appended after the existing ones, so a header with the same name may appear twice.
        List<b_2> headers = new ArrayList<>();
        headers.addAll(request.getHeaders());
        Map<String, String> tokenHeaders = TokenManager.getTokens(request.getUrl());
        if (tokenHeaders != null && !tokenHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : tokenHeaders.entrySet()) {
                // Null entries and entries with an empty name or value are not sent.
                if (!(entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))) {
                    headers.add(new b_2(entry.getKey(), entry.getValue()));
                }
            }
        }
        aa response = chain.a(request.newBuilder().a(headers).a());
        // The token update is keyed by the original request URL, the same one used for the lookup
        // above.
        TokenManager.updateTokens(request.getUrl(), TTTokenUtils.a(response.c()));
        return response;
    }
}
