// Stand-in for the account SDK's session upload service (sign-in service, not rebuilt): there is
// no account server, so each upload fails at once through its callback.
package com.bytedance.sdk.account.f;

import com.bytedance.sdk.account.f.a.a.a_2;

public class b_2 {
    public static final int ERROR_NO_SERVER = -1;

    public void a(String path, a_2 callback) {
        if (callback != null) {
            callback.onFailure(null, ERROR_NO_SERVER);
        }
    }
}
