// Stand-in for the token SDK's host service type (sign-in service, not rebuilt): what the app
// implements to give the token manager its host, context, storage and network.
package com.ss.android.token;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public interface TokenService {
    boolean isLoggedIn();

    String getHost();

    void storeValue(String key, String value);

    Context getContext();

    void request(String url, Map<String, String> postParams, Map<String, String> getParams, boolean withToken, TokenCallback callback);

    void requestJson(String url, JSONObject jsonObject);

    interface TokenCallback {
        void onSuccess(TokenResponse response);

        void onFailure(TokenResponse response);
    }

    class TokenResponse {
    }
}
