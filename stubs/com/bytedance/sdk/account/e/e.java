// Stand-in for the account SDK's service entry (sign-in service, not rebuilt): one session
// service and one upload service for the process.
package com.bytedance.sdk.account.e;

import android.content.Context;

import com.bytedance.sdk.account.f.b_2;

public final class e {
    private static final com.bytedance.sdk.account.a.e SESSION = new com.bytedance.sdk.account.a.e();
    private static final b_2 UPLOADS = new b_2();

    private e() {
    }

    public static com.bytedance.sdk.account.a.e a(Context context) {
        return SESSION;
    }

    public static b_2 b(Context context) {
        return UPLOADS;
    }
}
