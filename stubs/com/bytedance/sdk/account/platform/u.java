// Stand-in for one of the account SDK's third-party platforms (sign-in, not rebuilt), named only as platform.u;
// its handler a_2 takes that platform's sign-in answers, and none arrives here.
package com.bytedance.sdk.account.platform;

public final class u {
    private u() {
    }

    public static final class a_2 {
    }
}
