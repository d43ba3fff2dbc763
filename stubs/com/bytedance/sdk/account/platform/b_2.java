// Stand-in for one of the account SDK's third-party platforms (sign-in, not rebuilt), named only as platform.b_2;
// its handler a_2 takes that platform's sign-in answers, and none arrives here.
package com.bytedance.sdk.account.platform;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
    }
}
