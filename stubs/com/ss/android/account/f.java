// Stand-in for the account SDK's entry (sign-in service, not rebuilt): a(config) keeps the app's config, gives
// the token manager the SDK's token service on it (the config's host and context, values kept in SharedPreferences;
// no token server here, so every token request fails) and puts the SDK's token interceptor into the network library,
// so each call carries the kept token headers ("x-tt-token") and keeps those that answers hand back.
package com.ss.android.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.token.TokenInterceptor;
import com.ss.android.token.TokenManager;
import com.ss.android.token.TokenService;

import org.json.JSONObject;

import java.util.Map;

public final class f {
    private static volatile com.ss.android.a_2 config;

    private f() {
    }

    public static void a(com.ss.android.a_2 accountConfig) {
        config = accountConfig;
        TokenManager.setTokenService(new ConfigTokenService(accountConfig));
        RetrofitUtils.a(new TokenInterceptor());
    }

    public static com.ss.android.a_2 a() {
        return config;
    }

    private static final class ConfigTokenService implements TokenService {
        private final com.ss.android.a_2 config;

        ConfigTokenService(com.ss.android.a_2 config) {
            this.config = config;
        }

        @Override
        public boolean isLoggedIn() {
            return false;
        }

        @Override
        public String getHost() {
            return config.a();
        }

        @Override
        public void storeValue(String key, String value) {
            SharedPreferences prefs = getContext().getSharedPreferences("account_token", Context.MODE_PRIVATE);
            prefs.edit().putString(key, value).apply();
        }

        @Override
        public Context getContext() {
            return config.b();
        }

        @Override
        public void request(String url, Map<String, String> postParams, Map<String, String> getParams,
                            boolean withToken, TokenCallback callback) {
            if (callback != null) {
                callback.onFailure(new TokenResponse());
            }
        }

        @Override
        public void requestJson(String url, JSONObject jsonObject) {
        }
    }
}
