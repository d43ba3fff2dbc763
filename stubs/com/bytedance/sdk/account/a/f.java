// Stand-in for the account SDK's phone sign-in service (sign-in service, not rebuilt): no passport server is reached,
// so sending a code and signing in with one both fail at once through their callbacks.
package com.bytedance.sdk.account.a;

import java.util.Map;

public class f {
    /** Error code of a call with no account server to answer it. */
    public static final int ERROR_NO_SERVER = -1;

    /** Sends a sign-in code to the phone. */
    public void a(String phone, int type, Map<String, String> extras, com.bytedance.sdk.account.h.b.a.b_2 callback) {
        com.bytedance.sdk.account.h.a.e result = new com.bytedance.sdk.account.h.a.e();
        result.c = "no account server: send code";
        fail(result, callback);
    }

    /** Signs in with the phone and the code it received. */
    public void a(String phone, String code, String captcha, com.bytedance.sdk.account.h.b.a.a_2 callback) {
        com.bytedance.sdk.account.h.a.d_2 result = new com.bytedance.sdk.account.h.a.d_2();
        result.c = "no account server: sign in";
        fail(result, callback);
    }

    private static <T> void fail(T result, com.bytedance.sdk.account.b_2<com.bytedance.sdk.account.a.a.d_2<T>> callback) {
        if (callback != null) {
            com.bytedance.sdk.account.a.a.d_2<T> response = new com.bytedance.sdk.account.a.a.d_2<>();
            response.n = result;
            callback.a(response, ERROR_NO_SERVER);
        }
    }
}
