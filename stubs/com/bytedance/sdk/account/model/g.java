// Stand-in for the account SDK's request API (sign-in service, not rebuilt): no passport server
// is reached; a "user_logout" call signs the local session out and succeeds, any other call fails.
package com.bytedance.sdk.account.model;

import com.bytedance.sdk.account.a.a.c_2;
import com.bytedance.sdk.account.b_2;

import java.util.Map;

public class g {
    /** Error code of a call that this stand-in does not serve. */
    public static final int ERROR_UNSUPPORTED = -1;

    public void a(String path, Map<String, String> params, b_2<c_2> callback) {
        c_2 result = new c_2();
        if ("user_logout".equals(path)) {
            if (callback != null) {
                callback.a(result);
            }
            return;
        }
        result.h = "no account server: " + path;
        if (callback != null) {
            callback.a(result, ERROR_UNSUPPORTED);
        }
    }
}
