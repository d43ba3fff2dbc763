// Stand-in for the account SDK's phone sign-in service (sign-in service, not rebuilt): it asks the app's server
// replacement (PassportClient) to send a code to the phone (the server writes it to its log and data folder; no SMS
// here) and to sign in with it. A sign-in keeps the user in the session service (e) before its callback runs; a
// wrong or expired code fails with the server's error code and description (the result's c).
package com.bytedance.sdk.account.a;

import com.bytedance.sdk.account.PassportClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class f {

    /** Sends a sign-in code to the phone. */
    public void a(String phone, int type, Map<String, String> extras, com.bytedance.sdk.account.h.b.a.b_2 callback) {
        Map<String, String> fields = new HashMap<>();
        if (extras != null) {
            fields.putAll(extras);
        }
        fields.put("mobile", phone);
        fields.put("type", String.valueOf(type));
        com.bytedance.sdk.account.h.a.e result = new com.bytedance.sdk.account.h.a.e();
        PassportClient.post("/passport/mobile/send_code/v1/", fields,
                answer(result, description -> result.c = description, false, callback));
    }

    /** Signs in with the phone and the code it received. */
    public void a(String phone, String code, String captcha, com.bytedance.sdk.account.h.b.a.a_2 callback) {
        Map<String, String> fields = new HashMap<>();
        fields.put("mobile", phone);
        fields.put("code", code);
        if (captcha != null) {
            fields.put("captcha", captcha);
        }
        com.bytedance.sdk.account.h.a.d_2 result = new com.bytedance.sdk.account.h.a.d_2();
        PassportClient.post("/passport/mobile/sms_login/v1/", fields,
                answer(result, description -> result.c = description, true, callback));
    }

    private static <T> PassportClient.Answer answer(T result, Consumer<String> describe, boolean signsIn,
            com.bytedance.sdk.account.b_2<com.bytedance.sdk.account.a.a.d_2<T>> callback) {
        com.bytedance.sdk.account.a.a.d_2<T> response = new com.bytedance.sdk.account.a.a.d_2<>();
        response.n = result;
        return new PassportClient.Answer() {
            @Override
            public void success(JSONObject data) {
                if (signsIn) {
                    com.bytedance.sdk.account.e.e.a(null).signIn(data);
                }
                if (callback != null) {
                    callback.a(response);
                }
            }

            @Override
            public void failure(int errorCode, String description) {
                describe.accept(description);
                if (callback != null) {
                    callback.a(response, errorCode);
                }
            }
        };
    }
}
