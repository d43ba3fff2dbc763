// Stand-in for the account SDK's request API (sign-in service, not rebuilt): a "user_logout" call asks the app's
// server replacement to end the session (PassportClient; the request carries the session token) and answers with
// the server's outcome; the caller then signs the local session out. Any other call has no server route and fails.
package com.bytedance.sdk.account.model;

import com.bytedance.sdk.account.PassportClient;
import com.bytedance.sdk.account.a.a.c_2;
import com.bytedance.sdk.account.b_2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class g {
    /** Error code of a call that this stand-in does not serve. */
    public static final int ERROR_UNSUPPORTED = -1;

    public void a(String path, Map<String, String> params, b_2<c_2> callback) {
        c_2 result = new c_2();
        if (!"user_logout".equals(path)) {
            result.h = "no account server route: " + path;
            if (callback != null) {
                callback.a(result, ERROR_UNSUPPORTED);
            }
            return;
        }
        PassportClient.post("/passport/user/logout/", params == null ? new HashMap<>() : params, new PassportClient.Answer() {
            @Override
            public void success(JSONObject data) {
                if (callback != null) {
                    callback.a(result);
                }
            }

            @Override
            public void failure(int errorCode, String description) {
                result.h = description;
                if (callback != null) {
                    callback.a(result, errorCode);
                }
            }
        });
    }
}
