// Stand-in for the account SDK's request API entry (sign-in service, not rebuilt).
package com.bytedance.sdk.account.e;

import com.bytedance.sdk.account.model.g;

public final class d_2 {
    private static final g API = new g();

    private d_2() {
    }

    public static g a() {
        return API;
    }
}
