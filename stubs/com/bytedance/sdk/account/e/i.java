// Stand-in for the account SDK's platform setup (sign-in, not rebuilt): a() prepares the platform registry before
// the app adds its handlers; the registry needs nothing prepared here.
package com.bytedance.sdk.account.e;

public final class i {
    private i() {
    }

    public static void a() {
    }
}
