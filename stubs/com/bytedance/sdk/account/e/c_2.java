// Stand-in for the account SDK's phone sign-in entry (sign-in service, not rebuilt): one service for the process.
package com.bytedance.sdk.account.e;

public final class c_2 {
    private static final com.bytedance.sdk.account.a.f SERVICE = new com.bytedance.sdk.account.a.f();

    private c_2() {
    }

    public static com.bytedance.sdk.account.a.f a() {
        return SERVICE;
    }
}
